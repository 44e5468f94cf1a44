/*
 * Holds a NotificationCompat builder together with a channel id, both in final fields set once by
 * the constructor.
 */
package unnamed;

import androidx.core.app.NotificationCompat;

public final class NotificationConfig {
    public final NotificationCompat.Builder builder;
    public final String channelId;

    public NotificationConfig(NotificationCompat.Builder builder, String channelId, int channelName) {
        this.builder = builder;
        this.channelId = channelId;
    }
}
