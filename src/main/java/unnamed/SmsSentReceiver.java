/*
 * Registers for the SMS sent-result action with the core receiver and turns each matching
 * broadcast's result code into an SmsResult posted on AppEvents.SMS_SENT_RESULT.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

/**
 * Posts the result of an SMS that SmsSender sent. The sent-result broadcast reaches no receiver
 * named in the manifest: the core receiver listens for it from the moment this interceptor is
 * created.
 */
public class SmsSentReceiver implements ReceiverCallback {

    public SmsSentReceiver() {
        CoreReceiver receiver = ServiceLocator2.getFeature(CoreReceiver.class);
        // Without the CoreReceiver feature, no filter is registered here.
        if (receiver != null) {
            receiver.registerIntentFilter(new IntentFilter("com.quanorix.action.SMS_SENT_RESULT"));
        }
    }

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String packageName) {
        // The result code is read from the receiver, so a null receiver or any other action is
        // ignored and nothing is posted.
        if ("com.quanorix.action.SMS_SENT_RESULT".equals(intent.getAction()) && receiver != null) {
            int resultCode = receiver.getResultCode();
            // Code 8 stays for results -1 and 0 and for the two listed unlogged codes. Any
            // unlisted code is logged and also posted as 8.
            int smsCode = 8;
            int smsErrorCode = 0;
            switch (resultCode) {
                case -1:
                case 0:{
                    break;
                }
                case 1:
                // Only results 1 and 3 carry an error code, read from the errorCode extra when
                // present and left at 0 otherwise.
                case 3:{
                    smsCode = 9;
                    if (intent.hasExtra("errorCode")) {
                        smsErrorCode = intent.getIntExtra("errorCode", 0);
                    }
                    break;
                }
                case 2:{
                    smsCode = 11;
                    break;
                }
                case 4:{
                    smsCode = 10;
                    break;
                }
                // known codes that are not logged
                case 133179:
                case 133404:{
                    break;
                }
                default : {
                    Logger3.error(SmsSentReceiver.class, "${1433}", resultCode);
                }
            }
            // One SmsResult is posted for each matching broadcast, whichever branch ran.
            EventBus3.executeWithParams(AppEvents.SMS_SENT_RESULT, new SmsResult(smsCode, smsErrorCode));
        }
    }

    public static class SmsResult {
        public final int code;
        public final int errorCode;

        private SmsResult(int code, int errorCode) {
            this.code = code;
            this.errorCode = errorCode;
        }

        public int getCode() {
            return code;
        }
    }
}
