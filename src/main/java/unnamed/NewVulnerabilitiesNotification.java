package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * System notification of vulnerabilities found by the connected-home device scan
 * (DeviceNotificationManager shows it); a click opens the vulnerability screen.
 */
public class NewVulnerabilitiesNotification extends NotificationBase2 {
    @Override
    public InjectingActivityBase getActionFor(NotificationActionID notificationActionID) {
        // Only a click has an action. Any other action ID returns null.
        if (NotificationActionID.CLICK != notificationActionID) {
            return null;
        }
        return new InjectingActivityBase() {
            @Override
            public void onCreateComponent() {
                // Handled by DeviceNotificationManager.openVulnerabilityScreen.
                EventBus3.createTask(NotificationKeys.notificationStateKeyC);
            }
        };
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(R.string.benefits_connected_home_vulnerabilities_found);
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.vulnerabilities_found);
    }
}
