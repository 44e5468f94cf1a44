package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Boolean resources read by the code.
 */
public final class Bools {
    private Bools() {
    }

    /** True on large screens (values-sw600dp and up). */
    public static final int isTablet = R.bool.isTablet;
}
