package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Strings of NotificationDispatcher: its channel names, and the generic titles that it replaces
 * by the notification's text.
 */
public final class CoreStrings {

    public static final int DEFAULT_CHANNEL_NAME = ResourceIds.notificationChannelName;

    public static final int PERMANENT_CHANNEL_NAME = ResourceIds.permanentChannelName;

    public static final int GENERIC_TITLE = R.string.app_name;

    public static final int GENERIC_TITLE_ALT = R.string.full_product_name;

    private CoreStrings() {
    }
}
