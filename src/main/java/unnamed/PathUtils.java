package unnamed;

public final class PathUtils {
    /** Joins the parts, in order, into one path. */
    public static String concat(String... parts) {
        StringBuilder path = new StringBuilder();
        for (String part : parts) {
            path.append(part);
        }
        return path.toString();
    }
}
