package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

import com.quanorix.ems2.tele2.R;

/**
 * Fits an activity's window to the app theme set on it: the status and navigation bars take the
 * theme's solid background colour, so the pages' own bars join them without a seam.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    /**
     * Called after the theme is set and super.onCreate ran, before the content view is set.
     */
    public static void applyTheme(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            @ColorInt int color = ResourcesCompat.getColor(activity.getResources(), R.color.aura_background_dark_solid, activity.getTheme());
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }
}
