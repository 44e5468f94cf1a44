package unnamed;

import android.graphics.Bitmap;
import android.view.View;

@Deprecated
public class LegacyCompatHelper {
    /**
     * Deprecated pass-through to CompatSupport.
     */
    public static boolean isAvailable() {
        return CompatSupport.isAvailable();
    }

    public static void applyToView(View view) {
        // Nothing happens when support is unavailable. A null view is logged instead of forwarded.
        if (isAvailable()) {
            if (view != null) {
                CompatSupport.applyToView(view);
            } else {
                Logger3.error(LegacyCompatHelper.class, "${929}");
            }
        }
    }

    public static Bitmap loadBitmap(int resId) {
        // Unlike applyToView, these calls forward without checking availability.
        return CompatSupport.loadBitmap(resId);
    }

    public static CharSequence toPlainText(CharSequence htmlText) {
        return CompatSupport.toPlainText(htmlText);
    }
}
