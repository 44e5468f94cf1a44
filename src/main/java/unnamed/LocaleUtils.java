/*
 * Static wrappers around PlatformCompat, plus a legacy-rendering check that is true only when
 * PlatformCompat reports support and the Android version is below 17. refreshView delegates only
 * in that legacy case, and logs a warning instead when the view is null.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class LocaleUtils {
    public static String getPlatformLabel() {
        return isSupported() ? "" : "";
    }

    public static boolean needsLegacyRendering() {
        return isSupported() && !AndroidVersion.isAtLeast(17);
    }

    public static boolean isSupported() {
        return PlatformCompat.isSupported();
    }

    public static void resetView(View view) {
        PlatformCompat.resetView(view);
    }

    public static GradientDrawable.Orientation reverseOrientation(GradientDrawable.Orientation orientation) {
        return PlatformCompat.reverseOrientation(orientation);
    }

    public static void refreshView(View view) {
        if (needsLegacyRendering()) {
            if (view != null) {
                PlatformCompat.refreshView(view);
            } else {
                Logger3.warn(LocaleUtils.class, "${932}");
            }
        }
    }
}
