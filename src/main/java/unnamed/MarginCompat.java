/*
 * Reads and writes start and end margins on any SDK level. From Jelly Bean MR1 (API 17) it uses
 * the layout-direction-aware margin methods. Below that, end maps to rightMargin and start to
 * leftMargin, which fits a left-to-right layout.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public final class MarginCompat {
    public static void setMarginEnd(ViewGroup.MarginLayoutParams lp, int marginEnd) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lp.setMarginEnd(marginEnd);
        } else {
            lp.rightMargin = marginEnd;
        }
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return lp.getMarginEnd();
        }

        return lp.rightMargin;
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return lp.getMarginStart();
        }

        return lp.leftMargin;
    }
}
