/*
 * When constructed, maps three notification type names to classes, and reports NotificationSpec as
 * the registry's base type.
 */
package unnamed;

public class NotificationTypeRegistry extends ClassRegistry<NotificationSpec> {

    public NotificationTypeRegistry() {
        register("PERMANENT_NOTIFICATION", ServiceNotificationChannel.class);
        register("MULTIPLE_RISKS", ServiceNotification.class);
        register("MULTIPLE_ATTENTIONS", MultipleAttentionsNotification.class);
    }

    @Override
    public Class<NotificationSpec> getBaseType() {
        return NotificationSpec.class;
    }
}
