package unnamed;

import android.graphics.Bitmap;

/**
 * An image the user picked: a file on the device or, when the picker handed none, the bitmap it
 * returned.
 */
public class PickedImage {
    public final String path;
    public final Bitmap bitmap;

    public PickedImage(String path) {
        this.path = path;
        this.bitmap = null;
    }

    public PickedImage(Bitmap bitmap) {
        this.path = null;
        this.bitmap = bitmap;
    }
}
