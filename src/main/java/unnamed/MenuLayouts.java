package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Layouts of the menu copies.
 */
public final class MenuLayouts {
    private MenuLayouts() {
    }

    /** One row of a menu shown as a list (MenuDialogHelper's dialog). */
    public static final int LIST_ITEM_LAYOUT = R.layout.abc_list_menu_item_layout;
}
