/*
 * Shows a dismissible usage-stats permission notification while the status is usable and usage
 * access is missing. It re-checks on a status change, on a usage-stats state update and at
 * shutdown.
 */
package unnamed;

import android.annotation.TargetApi;

import com.quanorix.framework.commands.Handler;

@TargetApi(21)
public class UsageStatsNotificationCard extends MainEventHandler {
    public final DismissibleNotification notification = new DismissibleNotification("USAGE_STATS_PERMISSION_NOTIFICATION");

    public UsageStatsNotificationCard() {
        this.notification.addAction(CardModel.Severity.SECURITY_RISK);
    }

    @Handler(declaredIn = SettingsDefinitions2.class, key = "${197}")
    private void onPermissionStateChanged(AttentionStatus status) {
        // A null status hides the notification.
        setNotificationVisible(status != null && status.isUsable() && !UsageStatsHelper.isUsageAccessGranted());
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "USAGE_STATS_STATE_UPDATE")
    private void onUsageStatsStateUpdate(boolean statisticsEnabled) {
        // A null status leaves the notification as it is rather than hiding it.
        AttentionStatus securityInfo = getSettingsModule().receive(AntiphishingSettings.SCAN_MODE);
        if (securityInfo != null) {
            setNotificationVisible(securityInfo.isUsable() && !statisticsEnabled);
        }
    }

    public final void setNotificationVisible(boolean visible) {
        this.notification.setShown(visible);
    }

    @Override
    public void onShutdown() {
        super.onShutdown();
        // Re-evaluates with the live grant, so the notification matches the state at shutdown.
        onUsageStatsStateUpdate(UsageStatsHelper.isUsageAccessGranted());
    }
}
