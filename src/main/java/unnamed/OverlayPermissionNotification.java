/*
 * Keeps a dismissible security-risk notification in step with the overlay permission. The
 * notification is shown only while the anti-phishing scan mode status is usable and the permission
 * is still missing. Settings events and shutdown both re-evaluate this rule.
 */
package unnamed;

import android.annotation.TargetApi;

import com.quanorix.framework.commands.Handler;

@TargetApi(23)
public class OverlayPermissionNotification extends MainEventHandler {

    public final DismissibleNotification notification;

    public OverlayPermissionNotification() {
        final DismissibleNotification dr = new DismissibleNotification("OVERLAY_PERMISSION_NOTIFICATION");
        dr.addAction(CardModel.Severity.SECURITY_RISK);
        notification = dr;
    }

    @Override
    public void onShutdown() {
        super.onShutdown();
        // Re-evaluates against the current permission state so the notification matches it at
        // shutdown.
        updateNotificationState(hasOverlayPermission());
    }

    @Handler(declaredIn = SettingsDefinitions2.class, key = "${197}")
    private void onPermissionStateChanged(AttentionStatus status) {
        // A null status hides the notification, unlike updateNotificationState, which leaves it
        // untouched.
        setNotificationEnabled(status != null && status.isUsable() && !hasOverlayPermission());
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "OVERLAY_PERMISSION_STATE_UPDATE")
    private void updateNotificationState(boolean hasPermissionGranted) {
        final TaskQueueAdapter antiphishingSettings2 = getSettingsModule();
        final AttentionStatus status = antiphishingSettings2.receive(AntiphishingSettings.SCAN_MODE);

        // With no stored status, the notification keeps its current state instead of being hidden.
        if (status != null) {
            final boolean shouldShowNotification = status.isUsable() && !hasPermissionGranted;
            setNotificationEnabled(shouldShowNotification);
        }
    }

    // A missing, unneeded or already completed step counts as granted.
    public final boolean hasOverlayPermission() {
        final PermissionStepBase step = getRouter(OverlayPermissionStep2.class);
        return step == null || !step.isRequired() || step.isGranted();
    }

    public final void setNotificationEnabled(boolean enabled) {
        notification.setShown(enabled);
    }
}
