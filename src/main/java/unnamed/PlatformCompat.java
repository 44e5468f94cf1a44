package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Right-to-left layout support: whether the current locale reads right to left, and mirroring
 * of what is laid out left to right.
 */
public final class PlatformCompat {
    private PlatformCompat() {
    }

    /** True when the default locale is written right to left (Arabic, Hebrew...). */
    public static boolean isSupported() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** The orientation mirrored left to right under a right-to-left locale, else as given. */
    public static GradientDrawable.Orientation reverseOrientation(GradientDrawable.Orientation orientation) {
        if (!isSupported() || orientation == null) {
            return orientation;
        }
        switch (orientation) {
            case LEFT_RIGHT:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case RIGHT_LEFT:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case TL_BR:
                return GradientDrawable.Orientation.TR_BL;
            case TR_BL:
                return GradientDrawable.Orientation.TL_BR;
            case BL_TR:
                return GradientDrawable.Orientation.BR_TL;
            case BR_TL:
                return GradientDrawable.Orientation.BL_TR;
            default:
                return orientation;
        }
    }

    /** Lays the view out again, so that a changed direction takes effect. */
    public static void refreshView(View view) {
        view.requestLayout();
        view.invalidate();
    }

    /** Lets the view take its direction from the locale again. */
    public static void resetView(View view) {
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        refreshView(view);
    }
}
