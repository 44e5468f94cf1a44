/*
 * Deprecated static helpers. applyToView refreshes a view through PlatformCompat when that is
 * supported, loadBitmap decodes a drawable resource with the context from ServiceLocator2, and
 * toPlainText passes its text to IntentUtils.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

@Deprecated
public class LegacyCompatHelper {
    /**
     * Deprecated pass-through to PlatformCompat (right-to-left support).
     */
    public static boolean isAvailable() {
        return PlatformCompat.isSupported();
    }

    public static void applyToView(View view) {
        if (isAvailable()) {
            if (view != null) {
                PlatformCompat.refreshView(view);
            } else {
                // A null view is only logged when supported; when unsupported, nothing is done and
                // nothing is logged.
                Logger3.error(LegacyCompatHelper.class, "${929}");
            }
        }
    }

    public static Bitmap loadBitmap(int resId) {
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded as an
        // image.
        return BitmapFactory.decodeResource(ServiceLocator2.getContext().getResources(), resId);
    }

    public static CharSequence toPlainText(CharSequence htmlText) {
        return IntentUtils.toText(htmlText);
    }
}
