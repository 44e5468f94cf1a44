package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Theme attributes read by the code.
 */
public final class Attrs {
    private Attrs() {
    }

    /** The style of the fixed layout width. */
    public static final int fixedLayoutStyle = R.attr.fixedLayoutStyle;
}
