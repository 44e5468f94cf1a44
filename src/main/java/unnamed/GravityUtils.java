package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;

/**
 * Compatibility wrappers for {@link android.view.Gravity} functions available only from {@link Build.VERSION_CODES#JELLY_BEAN_MR1}
 */
public final class GravityUtils {

    public static void applyGravity(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Before API 17 the layout direction is ignored.
            Gravity.apply(gravity, w, h, container, outRect, layoutDirection);

        } else

            Gravity.apply(gravity, w, h, container, outRect);
    }


    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return Gravity.getAbsoluteGravity(gravity, layoutDirection);
        else // clear the relative layout direction flag for < JELLY_BEAN_MR1
            return gravity & ~0x800000;
    }
}
