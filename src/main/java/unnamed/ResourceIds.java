/*
 * Gathers the string resources for a service notification and its channels as constants, together
 * with one raw resource id.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public final class ResourceIds {
    public static final int foregroundNotificationText = R.string.core_service_notification_text;
    public static final int notificationChannelName = R.string.core_service_channel_name;
    public static final int permanentChannelName = R.string.core_service_permanent_channel_name;

    public static final int resourceId = 2131296260;
}
