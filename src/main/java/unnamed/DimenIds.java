package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Horizontal paddings of the navigation and tool bars: the base padding and the extra padding
 * added on restored (large) or fresh (small) pages.
 */
public final class DimenIds {
    public static final int PADDING_LARGE = R.dimen.aura_form_elements_padding;
    public static final int PADDING_SMALL = R.dimen.aura_form_elements_padding_small;
    public static final int baseHorizontalPadding = R.dimen.activity_horizontal_margin;
    public static final int defaultExtraPadding = PADDING_SMALL;
    public static final int toolbar_padding_default = PADDING_SMALL;
    public static final int toolbar_padding_extended = PADDING_LARGE;
}
