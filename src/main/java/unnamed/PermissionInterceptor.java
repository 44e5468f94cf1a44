package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

/**
 * Takes incoming SMS to the SMS commands (ModuleRegistrar4 registers it with SmsCommandFeature,
 * under the same flag). When it is created it has the core receiver listen for SMS_RECEIVED from
 * senders that hold the system's BROADCAST_SMS permission (CoreReceiver.registerIntentFilter with a
 * permission; the manifest has no static filter for it). Each SMS is read from the broadcast
 * (PowerComponent.parseSms) and handed to the SMS command feature (ScanStateSource.isSupported,
 * which runs an authorised command and tells whether the SMS was one); nothing called it before.
 * A command SMS of an ordered broadcast goes no further, so the PIN it carries is not delivered to
 * the messaging app.
 */
public class PermissionInterceptor implements ReceiverCallback {
    public static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    public static final String PERMISSION_BROADCAST_SMS = "android.permission.BROADCAST_SMS";

    public PermissionInterceptor() {
        CoreReceiver receiver = ServiceLocator2.getFeature(CoreReceiver.class);
        if (receiver != null) {
            receiver.registerIntentFilter(new IntentFilter(ACTION_SMS_RECEIVED), PERMISSION_BROADCAST_SMS);
        }
    }

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
        if (!ACTION_SMS_RECEIVED.equals(action)) {
            return;
        }
        FlagType sms = ServiceLocator2.getModule(PowerComponent.class).parseSms(intent.getExtras());
        ScanStateSource smsCommands = ServiceLocator2.getManager(ScanStateSource.class);
        if (sms != null && smsCommands != null && smsCommands.isSupported(sms)
                && receiver != null && receiver.isOrderedBroadcast()) {
            receiver.abortBroadcast();
        }
    }
}
