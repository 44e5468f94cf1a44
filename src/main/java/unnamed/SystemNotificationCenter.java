package unnamed;

public class SystemNotificationCenter extends RepeatCollapsingLogger {
    @Override
    public String getSourceName() {
        return "system_notification_center";
    }

}
