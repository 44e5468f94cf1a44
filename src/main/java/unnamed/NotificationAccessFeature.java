/*
 * Derives one status for the call-filter module from the license, the enabled setting, permission
 * checks and a count setting. It publishes that status and its status type through the settings
 * module, and uses it to show or hide a dismissible notification. onStartup passes this handler
 * and a list of keys to the settings module and then refreshes at once; the refresh also runs on
 * its own handler key and on shutdown.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

public class NotificationAccessFeature extends MainEventHandler
{
    /**
     * The notification is identified by this key, and the constructor adds its action with
     * SECURITY_RISK severity.
     */
    public DismissibleNotification notification = new DismissibleNotification(
            "NO_NOTIFICATION_ACCESS_PERMISSION_NOTIFICATION");

    public NotificationAccessFeature() {
        this.notification.addAction(CardModel.Severity.SECURITY_RISK);
    }

    public final boolean hasNotificationAccess() {
        return getViewModel2(PermissionRules.class).hasAllPermissions(PermissionGroups.getCallFilterPermissions());
    }

    @Handler(declaredIn = SettingsKeys6.class, key = "${248}")
    public void showGrantAccessPage() {
        PageNavigator
                .openPageKeepStackWithArgs(LayoutPermissionPage.class, LayoutPermissionPage.createArguments(R.layout.call_filter_grant_notification_access_page, NotificationAccessPage.class));
    }

    public final boolean needsNotificationAccess() {
        // Whenever the subscription is enabled, this is true regardless of the page state.
        return isNotificationAccessMissing() || isCallFilterActive();
    }

    public final boolean isCallFilterActive() {
        return getRouter(Subscription.class).isEnabled();
    }

    public final boolean isNotificationAccessMissing() {
        NotificationAccessPage notificationAccessPage = getRouter(NotificationAccessPage.class);
        // This is true when the page is absent, inactive or granted; only an active page that is
        // not granted gives false.
        return notificationAccessPage == null || !notificationAccessPage.isActive() || notificationAccessPage.isGranted();
    }

    public final void updateNotificationState(AttentionStatus moduleStatus) {
        // The notification is shown only for a usable status when needsNotificationAccess is
        // false, meaning an active, ungranted page and a disabled subscription.
        this.notification.setShown(moduleStatus.isUsable() && !needsNotificationAccess());
    }

    @Handler(declaredIn = EventTypes.class, key = "${566}")
    public void refreshNotificationState() {
        // The checks run in priority order and the first match wins; for example, a free license
        // gives PREMIUM_REQUIRED even when the filter is off. If none match, the status stays
        // NORMAL.
        AttentionStatus moduleStatus = AttentionStatus.NORMAL;
        if (getViewModel2(LicenseState2.class).isFreeLicense()) {
            moduleStatus = AttentionStatus.PREMIUM_REQUIRED;
        } else if (!getSettingsModule().receive(CallFilterEvents.callFilterEnabled).booleanValue()) {
            moduleStatus = AttentionStatus.TURNED_OFF;
        } else if (!hasNotificationAccess() || !needsNotificationAccess()) {
            moduleStatus = AttentionStatus.SECURITY_RISK;
        } else if (getSettingsModule().receive(SettingsKeys6.countSetting).intValue() > 0) {
            moduleStatus = AttentionStatus.ATTENTION_REQUIRED;
        }

        updateNotificationState(moduleStatus);

        // The enum and its status-type form are published under separate keys.
        getSettingsModule().publish(SettingsKeys6.ruleTypeSetting, moduleStatus);
        getSettingsModule().publish(SettingsKeys6.ruleStatusSetting, moduleStatus.toStatusType());
    }

    @Override
    public void onStartup() {
        // Registration happens before the first refresh so that later changes to these keys have a
        // handler.
        getSettingsModule()
                .start(this, SettingsKeys8.stateChanged, CallFilterEvents.callFilterEnabled, PreferenceKeys2.settingsChanged,
                        SettingsKeys6.countSetting, PreferenceKeys2.moduleStateChanged, PreferenceKeys2.NOTIFICATION_ACCESS_PERMISSION_STATE_CHANGED);
        refreshNotificationState();
    }

    @Override
    public void onShutdown() {
        // The state is refreshed after the superclass shutdown has run.
        super.onShutdown();
        refreshNotificationState();
    }
}
