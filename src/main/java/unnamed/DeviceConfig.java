package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.ViewConfiguration;

import androidx.annotation.RestrictTo;

/**
 * Config holder
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class DeviceConfig {

    /**
     * Holder for context we can get resources from.
     */
    public Context mContext;

    /**
     * Initialize instance
     *
     * @param context Context
     */
    public static DeviceConfig of(Context context) {
        return new DeviceConfig(context);
    }

    /**
     * Initialize instance
     *
     * @param context Context
     */
    public DeviceConfig(Context context) {
        mContext = context;
    }

    /**
     * Determine whether app's target SDK version is below 14.
     *
     * @return true if it's below 14.
     */
    public boolean isLegacyTargetSdk() {
        // True only for a target SDK of 13 or lower; 14 itself counts as current.
        return mContext.getApplicationInfo().targetSdkVersion < 14;
    }

    /**
     * Get half of the screen width.
     *
     * @return screen width divided by 2.
     */
    public int getHalfScreenWidth() {
        // Integer division drops the odd pixel: 1081 px wide gives 540.
        return mContext.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /**
     * Get screen size category.
     * The value ranges from 2 for the smallest screens up to 5 for the largest ones.
     *
     * @return screen size category
     */
    public int getScreenSizeCategory() {
        final Configuration config = mContext.getResources().getConfiguration();
        final int width = config.screenWidthDp;
        final int height = config.screenHeightDp;

        // Orientation does not matter here: a smallest width of 601 dp gives 5 even in portrait.
        // Exactly 600 falls through.
        if (config.smallestScreenWidthDp > 600) {
            return 5;
        }
        if (width > 600) {
            return 5;
        }
        if (((width > 960) && (height > 720)) || ((width > 720) && (height > 960))) {
            return 5;
        }
        // Width alone from 500 dp gives 4. Below that, 481 to 499 dp wide still gives 4 when the
        // height is over 640.
        if ((width >= 500) || ((width > 640) && (height > 480)) || ((width > 480) && (height > 640))) {
            return 4;
        }
        // The remaining widths give 2 below 360 dp and 3 from 360 up to 499.
        if (width < 360) {
            return 2;
        }
        return 3;
    }

    /**
     * Get normal action bar height.
     *
     * @return action bar height.
     */
    public int getActionBarHeight() {
        return mContext.getResources().getDimensionPixelSize(Dimens.actionBarHeight);
    }

    /**
     * Get fixed layout width.
     *
     * @return fixed layout width.
     */
    public int getFixedLayoutWidth() {
        final TypedArray a = mContext.obtainStyledAttributes(null, Styleables.fixedLayout, Attrs.fixedLayoutStyle, 0);
        // getLayoutDimension may return MATCH_PARENT (-1) or WRAP_CONTENT (-2), and Math.min below
        // keeps those negative values. A missing attribute gives 0.
        int value = a.getLayoutDimension(Styleables.fixedLayoutWidth, 0);
        final Resources res = mContext.getResources();
        if (!isTablet()) { // For phones, limit it to the maximal width
            value = Math.min(value, res.getDimensionPixelSize(Dimens.fixedLayoutMaxWidth));
        }
        // The array must not be read after recycle, so every read comes before it.
        a.recycle();

        return value;
    }

    /**
     * Determine whether we run tablet.
     *
     * @return true if we run tablet.
     */
    public boolean isTablet() {
        return mContext.getResources().getBoolean(Bools.isTablet);
    }

    /**
     * Determine whether we get a software menu on the device.
     *
     * @return true if we need software menu
     */
    public boolean needsSoftwareMenu() {
        // From KitKat (API 19) on this is always true, whatever the menu key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        } else {
            return !ViewConfiguration.get(mContext).hasPermanentMenuKey();
        }
    }

}
