/*
 * Routes notification broadcasts by their action string through three separate checks. Click,
 * delete and button actions post a notification-action event for an int id and refresh. Accept,
 * decline and clicked actions dismiss through NotificationDispatcher. The deleted action cancels
 * through it. Any Exception thrown on the way, including one from an intent with no action, is
 * caught and logged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.notifications.library.enums.NotificationActionID;

public class NotificationActionReceiver implements ReceiverCallback {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        try {
            if (isNotificationAction(intent.getAction())) {
                // An id of 0, which is also the value when the extra is absent, posts no event and
                // triggers no refresh.
                int intExtra = intent.getIntExtra("NOTIFICATION_ID", 0);
                if (intExtra != 0) {
                    EventBus3.executeWithParams(ThreatScanSettings.scanModeKey, new NotificationAction2(intExtra, (NotificationActionID) intent.getSerializableExtra("com.quanorix.core.NOTIFICATION_ACTION")));
                    IntentLauncher.refresh();
                }
            }
            if (intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_ACTION_ACCEPT_BUTTON_CODE") || intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_ACTION_DECLINE_BUTTON_CODE") || intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_CLICKED")) {
                // These actions carry the id as a Bundle rather than an int, and read the action
                // extra as a parcelable under the same key the first branch reads as a
                // serializable.
                NotificationId notificationId = new NotificationId(intent.getBundleExtra("NOTIFICATION_ID"));
                InjectingActivityBase notificationAction = (InjectingActivityBase) intent.getParcelableExtra("com.quanorix.core.NOTIFICATION_ACTION");
                // Falls back to 0 when the extra is absent.
                int androidNotificationId = intent.getIntExtra("ANDROID_NOTIFICATION_ID", 0);
                NotificationDispatcher.getInstance().dismiss(notificationId, notificationAction, androidNotificationId);
            }
            if (intent.getAction().equals("com.quanorix.ems2.action.NOTIFICATION_DELETED")) {
                NotificationDispatcher.getInstance().cancelNotification(new NotificationId(intent.getBundleExtra("NOTIFICATION_ID")), (InjectingActivityBase) intent.getParcelableExtra("com.quanorix.core.NOTIFICATION_ACTION"));
            }
        } catch (Exception e) {
            Logger3.error(NotificationActionReceiver.class, "${924}", e);
        }
    }

    public final boolean isNotificationAction(String action) {
        // Null-safe, so an intent with no action skips the event branch without throwing.
        return action != null && (action.equals("com.quanorix.ems2.action.NOTIFICATION_CLICK") || action.equals("com.quanorix.ems2.action.NOTIFICATION_DELETE") || action.equals("com.quanorix.ems2.action.NOTIFICATION_BUTTON_ACTION"));
    }
}
