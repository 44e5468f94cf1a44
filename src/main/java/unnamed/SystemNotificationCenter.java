/*
 * A repeat-collapsing logger that writes under the system_notification_center tag.
 */
package unnamed;

public class SystemNotificationCenter extends RepeatCollapsingLogger {
    @Override
    public String getTag() {
        return "system_notification_center";
    }

}
