/*
 * Returns the AppCompat popup-menu style on every call; the listener argument is not read.
 */
package unnamed;

import androidx.annotation.StyleRes;

import com.quanorix.ems2.tele2.R;

public final class PopupMenuStyles {
    @StyleRes
    public static int getPopupMenuStyle(ActionBarListener listener) {
        return R.style.Widget_AppCompat_PopupMenu;
    }
}
