package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

/**
 * Screens calls from the phone broadcasts where the call screening service is not available: a
 * ringing call's number goes to the call filter, and a blocked outgoing call is cancelled.
 */
public class ScreeningInterceptor implements ReceiverCallback {

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            // The number comes with the ringing state only; the call filter checks it then.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
                    && intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)) {
                EventBus3.executeWithParams(PreferenceKeys2.STRING_SETTING_2, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            }
        } else if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Boolean blocked = EventBus3.createTaskWithParams(PreferenceKeys4.stringBooleanKey, number != null ? number : "").getResult();
            // Clearing the result data cancels the outgoing call.
            if (Boolean.TRUE.equals(blocked) && receiver != null) {
                receiver.setResultData(null);
            }
        }
    }
}
