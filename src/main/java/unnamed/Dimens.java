package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Dimension of the bottom margin KeyboardLayoutHelper keeps under a page while its navigation bar
 * shows and the keyboard is closed.
 */
public final class Dimens {
    public static final int keyboard_margin = R.dimen.keyboard_margin;

    private Dimens() {
    }
}
