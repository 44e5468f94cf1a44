/*
 * Keeps one static telephony listener that, once started, reacts to service-state changes by
 * executing the KEY_SETTING_38 action on EventBus3. startListening registers that listener for
 * service-state events, and stopListening unregisters the same instance.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

public class PhoneStateMonitor {

    public static final PhoneStateListener listener = new PhoneStateListener() {

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            // ServiceState 0 is in service and 1 is out of service; emergency-only and power-off
            // states are ignored.
            if ((serviceState.getState() == 0) || (serviceState.getState() == 1)) {
                EventBus3.execute(PreferenceKeys2.KEY_SETTING_38);
            }
        }

    };

    public static void startListening() {
        TelephonyManager telephony = (TelephonyManager) ServiceLocator2.getContext().getSystemService("phone");
        if (telephony != null) {
            // Mask 1 is LISTEN_SERVICE_STATE; the mask 0 in stopListening is LISTEN_NONE, which
            // removes the listener.
            telephony.listen(listener, 1);
        }
    }

    public static void stopListening() {
        TelephonyManager telephony = (TelephonyManager) ServiceLocator2.getContext().getSystemService("phone");
        if (telephony != null) {
            telephony.listen(listener, 0);
        }
    }
}
