/*
 * Shared string constants used as keys for intent extras and saved page state, kept in one
 * interface so that senders and receivers use identical names. The phone number key is the
 * standard Android intent extra name, and the rest are names this app reads and writes. Each value
 * must stay unchanged, or extras written by one component will no longer be found by another.
 */
package unnamed;

public interface ExtraKeys {
    public static final String PHONE_NUMBER_EXTRA = "android.intent.extra.PHONE_NUMBER";
    public static final String INCOMING_NUMBER = "incoming_number";
    public static final String PAGE_STATE = "PAGE_STATE";
    public static final String STATE = "state";
    public static final String CLIENT_OPERATION = "EXTRA_CLIENT_OPERATION";
    public static final String CLIENT_DATA = "EXTRA_CLIENT_DATA";
    public static final String PDUS = "pdus";
    public static final String DETAIL_PAGE_LOADER = "DETAIL_PAGE_LOADER";
    public static final String WIZARD_MODE = "WIZARD_MODE";
    public static final String DETACHED_DIALOG_NAME = "DETACHED_DIALOG_NAME";
    public static final String IGNORE_WIZARDS = "IGNORE_WIZARDS";
    public static final String LEAVE_ADMIN_DIALOG_VISIBLE = "LEAVE_ADMIN_DIALOG_VISIBLE";
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String ANDROID_NOTIFICATION_ID = "ANDROID_NOTIFICATION_ID";
    public static final String NOTIFICATION_ACTION = "com.quanorix.core.NOTIFICATION_ACTION";
    public static final String SHORTCUT_APP_PACKAGE = "SHORCUT_APP_PACKAGE";
}
