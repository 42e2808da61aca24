package unnamed;

/**
 * A font offered in the font strip: its name and its file under assets.
 */
public class FontItem {
    public final String name;
    public final String assetName;

    public FontItem(String name, String assetName) {
        this.name = name;
        this.assetName = assetName;
    }
}
