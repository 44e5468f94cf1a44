/*
 * Forwards phone call-state changes to EventBus3 as CallFilterEvents.callStateChanged, passing
 * only the state code and dropping the incoming number. One static listener is shared, so
 * stopListening removes the same instance that startListening registered. Both methods do nothing
 * when no TelephonyManager is available.
 */
package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneStateMonitor2 {

    public static final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
             EventBus3.executeWithParams(CallFilterEvents.callStateChanged, state);
        }
    };

    public static void startListening() {
        TelephonyManager telephonyManager = (TelephonyManager) ServiceLocator2.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public static void stopListening() {
        TelephonyManager telephonyManager = (TelephonyManager) ServiceLocator2.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
