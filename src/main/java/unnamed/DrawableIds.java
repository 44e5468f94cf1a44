package unnamed;

import com.quanorix.ems2.tele2.R;

public final class DrawableIds {
    /**
     * Four int constants, set once when the class loads.
     */
    public static final int first;
    public static final int second;
    public static final int third;
    public static final int fourth;

    /**
     * Backgrounds of a ToggleTextItem's field: an item chosen, nothing chosen, disabled.
     */
    public static final int activeBackground = R.drawable.toggle_text_item_active;
    public static final int defaultBackground = R.drawable.toggle_text_item_default;
    public static final int inactiveBackground = R.drawable.toggle_text_item_inactive;

    static {
        first = 2130837505;
        second = 2130837506;
        third = 2130837512;
        fourth = 2130837513;
    }
}
