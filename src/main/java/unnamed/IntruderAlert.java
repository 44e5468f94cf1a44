package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * The app lock's intruder alert (IntruderAlertFeature): a photo taken after failed unlock
 * attempts, shown to the user at the next successful unlock.
 */
public interface IntruderAlert extends BaseCallback {

    /**
     * The user has seen the photo; the alert is cleared.
     */
    void onAlertResolved();

    /**
     * @return the photo to show, or null when there is none to show yet
     */
    @Nullable
    Drawable getPhoto();

    boolean hasPhoto();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
