package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Drawable states of a liftable bar, used to pick its elevation.
 */
public final class ElevationAttrs {
    private ElevationAttrs() {
    }

    /** Set when the bar can lift. */
    public static final int ATTR_PRIMARY = R.attr.state_liftable;

    /** Set when the bar is lifted. */
    public static final int ATTR_SECONDARY = R.attr.state_lifted;
}
