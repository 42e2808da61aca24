package unnamed;

import android.graphics.Bitmap;

/**
 * The photo tapped on the creations screen, handed to the share screen.
 */
public final class SharedImage {
    public static Bitmap image;
    public static String imagePath;
}
