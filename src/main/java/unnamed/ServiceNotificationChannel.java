/*
 * Notification spec for the service notification, tagged service and posted on channel
 * PERMANENT_CHANNEL_ID. The title comes from one string resource, and both the content text and
 * the subtext come from the same second resource.
 */
package unnamed;

public class ServiceNotificationChannel extends NotificationSpec {
    public static final String PERMANENT_CHANNEL_ID = "PERMANENT_CHANNEL_ID";

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString(StringResources.serviceNotificationTitle);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString(StringResources.serviceNotificationText);
    }

    @Override
    public CharSequence getSubText() {
        // Reuses the content text resource, so the subtext repeats the content text.
        return ResourceHelper.getString(StringResources.serviceNotificationText);
    }

    @Override
    public String getTag() {
        return "service";
    }

    @Override
    public String getChannelId() {
        return PERMANENT_CHANNEL_ID;
    }
}
