package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Ids of the page views that KeyboardLayoutHelper moves while the soft keyboard is open: the
 * page's scroll view (or its alternative), the wrapper it creates inside it, the wrapped content,
 * and the actions panel with its usual container.
 */
public final class ViewIds {
    public static final int scroll_view = R.id.scroll_view;
    public static final int scroll_view_alt = R.id.scroll_view_alt;
    public static final int scroll_wrapper = R.id.scroll_wrapper;
    public static final int scroll_content = R.id.scroll_content;
    public static final int actions_panel = R.id.actions_panel;
    public static final int actions_container = R.id.actions_container;

    private ViewIds() {
    }
}
