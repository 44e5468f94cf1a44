package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Layout resources (and the one container id) used by the page and list helpers.
 */
public final class LayoutIds {
    public static final int ADDRESS_FORM = R.layout.address_form;
    public static final int PAGE_FRAGMENT = R.layout.page_fragment;
    public static final int buttonLayout = R.layout.pin_board_button;
    public static final int clientOperation = R.layout.client_operation;
    public static final int default_content = R.layout.default_content;
    public static final int expandable_page = R.layout.expandable_page;
    public static final int iconToast = R.layout.icon_toast;
    public static final int itemContainerId = R.id.item_container;
    public static final int itemLayout = R.layout.string_list_item;
    public static final int itemLayoutId = R.layout.popup_selector_item;
    public static final int listHeader = R.layout.list_state_header;
    public static final int listItem = R.layout.list_state_item;
    public static final int list_footer = R.layout.list_footer;
    public static final int list_header = R.layout.list_header;
    public static final int list_item = R.layout.list_item;
    public static final int lock_support_activity = R.layout.lock_support_activity;
    public static final int messageLayout = R.layout.message_page;
    public static final int module_page = R.layout.module_page;
    public static final int page_container = R.layout.page_container;
    public static final int popupLayoutId = R.layout.popup_selector;
    public static final int primaryLayoutId = R.layout.toolbar_tabs;
    public static final int scan_status = R.layout.scan_status;
    public static final int secondaryLayoutId = R.layout.toolbar_tab_item;

    private LayoutIds() {
    }
}
