package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Strings of the permanent service notification and the default contacts group title.
 */
public final class StringResources {
    public static final int DEFAULT_TITLE = R.string.default_title;
    public static final int serviceNotificationText = R.string.service_notification_text;
    public static final int serviceNotificationTitle = R.string.service_notification_title;
}
