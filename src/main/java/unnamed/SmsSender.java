package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.telephony.SmsManager;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Sends the anti-theft's outgoing SMS: the list of messages (SmsTarget.Target: number and text) that
 * SmsCommandFeature (replies to SMS commands, the trusted contact's instructions) and
 * SimIdentifierPresenter (the SIM-changed message to the trusted contacts) hand over under
 * SettingKeys3.linkedListKey, which nothing answered. Each message goes through the platform's
 * SmsManager (a long text in parts) with the sent-result broadcast that SmsSentReceiver reads
 * ("com.quanorix.action.SMS_SENT_RESULT"). Registered with the anti-theft (FeatureModule2).
 */
public class SmsSender extends AbstractFeatureHandler {

    @Handler(declaredIn = SettingKeys3.class, key = "${1606}")
    private void send(LinkedList<SmsTarget.Target> messages) {
        SmsManager sms = SmsManager.getDefault();
        for (SmsTarget.Target message : messages) {
            ArrayList<String> parts = sms.divideMessage(message.getText());
            ArrayList<PendingIntent> sent = new ArrayList<>();
            for (int i = 0; i < parts.size(); i++) {
                sent.add(sentResult());
            }
            sms.sendMultipartTextMessage(message.getNumber(), null, parts, sent, null);
        }
    }

    /**
     * The broadcast the platform sends with the result (and an "errorCode" extra, so mutable).
     */
    private PendingIntent sentResult() {
        Intent intent = new Intent("com.quanorix.action.SMS_SENT_RESULT")
                .setPackage(getApplicationContext().getPackageName());
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        return PendingIntent.getBroadcast(getApplicationContext(), 0, intent, flags);
    }
}
