package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Ids set on the root view of a page shown as a dialog: the view id, and the tag key under which
 * the view keeps its fragment.
 */
public final class DialogViewIds {
    public static final int dialogView = R.id.dialog_view;
    public static final int dialogFragmentTag = R.id.dialog_fragment_tag;

    private DialogViewIds() {
    }
}
