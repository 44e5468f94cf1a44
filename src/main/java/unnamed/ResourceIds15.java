package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * View ids (and the default title, summary and icon) used by the page, list and form helpers.
 */
public final class ResourceIds15 {
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int address1Input = R.id.address1_input;
    public static final int address2Input = R.id.address2_input;
    public static final int addressSection = R.id.address_section;
    /**
     * The form's submit button (the action id its click sends, as ConsentSettingsScreen checks it): the
     * same view as submitButton.
     */
    public static final int BUTTON_SUBMIT = R.id.submit_button;
    public static final int check_box = R.id.check_box;
    public static final int check_box_title = R.id.check_box_title;
    public static final int cityInput = R.id.city_input;
    public static final int collapse_area = R.id.collapse_area;
    public static final int collapsed_content = R.id.collapsed_content;
    public static final int collapsed_details = R.id.collapsed_details;
    public static final int companyNameInput = R.id.company_name_input;
    public static final int confirmSection = R.id.confirm_section;
    public static final int CONTAINER = R.id.container;
    public static final int container = R.id.container;
    public static final int content_container = R.id.content_container;
    public static final int contentView = R.id.content_view;
    public static final int CONTROLLER_TAG = R.id.controller_tag;
    public static final int countryInput = R.id.country_input;
    public static final int defaultIcon = R.drawable.default_icon;
    public static final int defaultSummary = R.string.default_summary;
    public static final int defaultTitle = R.string.default_title;
    public static final int dialog_container = R.id.dialog_container;
    public static final int dialog_controller = R.id.dialog_controller;
    public static final int emailInput = R.id.email_input;
    public static final int emailNewsInput = R.id.email_news_input;
    public static final int errorText = R.id.error_text;
    public static final int errorView = R.id.error_view;
    public static final int expandable_page = R.id.expandable_page;
    public static final int firstButtonId = R.id.first_button;
    public static final int firstNameInput = R.id.first_name_input;
    public static final int footer_icon = R.id.footer_icon;
    public static final int formFooter = R.id.form_footer;
    public static final int formHeader = R.id.form_header;
    public static final int iconView = R.id.icon_view;
    public static final int idLowerB0 = R.id.view_host_tag;
    public static final int idLowerZ = R.id.navigation_primary_item;
    public static final int idUpperV = R.id.navigation_secondary_item;
    public static final int INPUT_VIEW = R.id.input_view;
    public static final int itemIconId = R.id.item_icon;
    public static final int itemList = R.id.item_list;
    public static final int itemSubtitle = R.id.item_subtitle;
    public static final int itemTextId = R.id.item_text;
    public static final int itemTitle = R.id.item_title;
    public static final int label = R.id.label;
    public static final int labelView = R.id.label_view;
    public static final int lastNameInput = R.id.last_name_input;
    public static final int licenseChangesNotificationsInput = R.id.license_changes_notifications_input;
    public static final int messageText = R.id.message_text;
    public static final int nameSection = R.id.name_section;
    public static final int noDataView = R.id.no_data_view;
    public static final int noteInput = R.id.note_input;
    public static final int page_container = R.id.page_container;
    public static final int page_root = R.id.page_root;
    public static final int personNumbersInput = R.id.person_numbers_input;
    public static final int primaryRecyclerId = R.id.toolbar_tabs_list;
    public static final int progressText = R.id.progress_text;
    public static final int scan_status_icon = R.id.scan_status_icon;
    public static final int scan_status_subtitle = R.id.scan_status_subtitle;
    public static final int scan_status_title = R.id.scan_status_title;
    public static final int secondaryRecyclerId = R.id.toolbar_tab_text;
    public static final int secondButtonId = R.id.second_button;
    public static final int selectorView = R.id.selector_view;
    public static final int stateInput = R.id.state_input;
    public static final int submitButton = R.id.submit_button;
    public static final int tag_page_controller = R.id.tag_page_controller;
    public static final int TITLE_VIEW = R.id.title_view;
    public static final int toastIcon = R.id.toast_icon;
    public static final int toastText = R.id.toast_text;
    public static final int toolbar = R.id.toolbar;
    public static final int unlock_button = R.id.unlock_button;
    public static final int valueText = R.id.value_text;
    public static final int zipInput = R.id.zip_input;

    private ResourceIds15() {
    }
}
