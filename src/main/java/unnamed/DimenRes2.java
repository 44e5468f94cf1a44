package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Dimensions of the slider indicator dots.
 */
public final class DimenRes2 {
    public static final int RADIUS = R.dimen.slider_indicator_size;
    public static final int SPACING = R.dimen.slider_padding;
}
