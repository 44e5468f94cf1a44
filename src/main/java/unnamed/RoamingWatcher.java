package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

/**
 * Watches the cellular service state while started and posts SettingsKeys5.firstConfigValue each
 * time the roaming state changes, so the device audit re-checks its roaming items
 * (FeatureToggleController2).
 */
public class RoamingWatcher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PhoneStateListener listener;
    public Boolean roaming;

    public void start() {
        // The listener is made on the main thread, whose looper delivers its callbacks.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TelephonyManager manager = getTelephonyManager();
                if (listener != null || manager == null) {
                    return;
                }
                listener = new PhoneStateListener() {
                    @Override
                    public void onServiceStateChanged(ServiceState serviceState) {
                        boolean nowRoaming = serviceState.getRoaming();
                        // The first state only sets the baseline.
                        if (roaming != null && roaming != nowRoaming) {
                            EventBus3.post(SettingsKeys5.firstConfigValue);
                        }
                        roaming = nowRoaming;
                    }
                };
                manager.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE);
            }
        });
    }

    public void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TelephonyManager manager = getTelephonyManager();
                if (listener != null && manager != null) {
                    manager.listen(listener, PhoneStateListener.LISTEN_NONE);
                }
                listener = null;
                roaming = null;
            }
        });
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) ServiceLocator2.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
