package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.WindowManager;

import com.quanorix.ems2.tele2.R;

/**
 * Form-factor checks and screen size for layout decisions.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Whether the tablet layout applies (the isTablet resource, set per screen size). */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /** The side menu stays shown next to the content on tablets. */
    public static boolean shouldShowSideMenu(Context context) {
        return isTablet(context);
    }

    public static boolean isWearable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }

    /** The full size of the default display in pixels, system bars included. */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static Point getDisplaySize(Context context) {
        return getScreenSize(context);
    }
}
