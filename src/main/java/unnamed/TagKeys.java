package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * View tag keys.
 */
public final class TagKeys {
    private TagKeys() {
    }

    /** The ghost view holder kept on its host view. */
    public static final int GHOST_VIEW_HOLDER = R.id.ghost_view_holder;
}
