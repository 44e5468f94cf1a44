package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Dimensions of the popup selector.
 */
public final class DimensionIds {
    public static final int popupVerticalOffset = R.dimen.popup_vertical_offset;
}
