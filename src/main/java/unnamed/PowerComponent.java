package unnamed;

import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Reads the SMS carried in the extras of an SMS-received broadcast.
 */
public class PowerComponent extends BaseDetector implements SessionCallbacks {

    /**
     * Returns the sender of the first part and the bodies of all parts joined, or null when the
     * extras hold no readable SMS.
     */
    public FlagType parseSms(Bundle extras) {
        if (extras == null) {
            return null;
        }
        Object[] pdus = (Object[]) extras.get(ExtraKeys.PDUS);
        if (pdus == null) {
            return null;
        }
        String format = extras.getString("format");
        String sender = null;
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (message == null) {
                continue;
            }
            if (sender == null) {
                sender = message.getOriginatingAddress();
            }
            if (message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        return sender == null ? null : new FlagType(sender, body.toString());
    }
}
