package unnamed;

import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * Reads the call state from the extras of a phone state broadcast (TelephonyManager.EXTRA_STATE).
 */
public final class CacheFlushTask {
    private CacheFlushTask() {
    }

    public static boolean isRinging(Bundle extras) {
        return hasState(extras, TelephonyManager.EXTRA_STATE_RINGING);
    }

    public static boolean isOffHook(Bundle extras) {
        return hasState(extras, TelephonyManager.EXTRA_STATE_OFFHOOK);
    }

    /**
     * Whether the broadcast reports an incoming call, the one that call screening looks at.
     */
    public static boolean isScreeningCall(Bundle extras) {
        return isRinging(extras);
    }

    private static boolean hasState(Bundle extras, String state) {
        return extras != null && state.equals(extras.getString(TelephonyManager.EXTRA_STATE));
    }
}
