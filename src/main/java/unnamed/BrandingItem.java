package unnamed;

import android.graphics.Bitmap;

/**
 * Partner branding image (logo, promo banner) of a customization package. It shows only while it
 * is enabled, active for the current deal state, and has an image.
 */
public class BrandingItem extends StateRegistry.StateItem {

    /**
     * Null until the customization package supplies the image.
     */
    public Bitmap image;

    public BrandingItem(StateRegistry registry, String name, Availability availability) {
        super(registry, name, availability);
    }

    public boolean hasImage() {
        return image != null;
    }

    public Bitmap getImage() {
        return image;
    }

    public boolean isAvailable() {
        return isEnabledAndActive() && hasImage();
    }

    /**
     * True while the image can be shown (ActivationSuccessPage asks this before using getValue).
     */
    public boolean isSet() {
        return isAvailable();
    }

    public Bitmap getValue() {
        return image;
    }
}
