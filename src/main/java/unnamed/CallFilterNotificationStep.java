package unnamed;

public class CallFilterNotificationStep extends BaseStepActivity {
    /**
     * True when there is no notification-access module, when access is not required, or when it is
     * already granted.
     */
    public final boolean needsNotificationAccess() {
        NotificationAccessPage notificationAccessPage = getRouter(NotificationAccessPage.class);
        return notificationAccessPage == null || !notificationAccessPage.isRequired() || notificationAccessPage.isGranted();
    }

    @Override
    public boolean shouldShow() {
        // Shown only when that check is false and call filtering is off. findModule must find
        // the call filter (Subscription) here.
        return !needsNotificationAccess() && !getRouter(Subscription.class).isEnabled();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("call_filter_grant_notification_access_permission");
    }

}
