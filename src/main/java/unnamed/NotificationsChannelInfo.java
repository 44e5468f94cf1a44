package unnamed;

public class NotificationsChannelInfo extends RepeatCollapsingLogger {

    @Override
    public String getTag() {
        return "notifications";
    }
}
