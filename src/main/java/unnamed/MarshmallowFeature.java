package unnamed;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * The fingerprint sensor service that AppModuleRegistrar2 binds from Android M (API 23, where the
 * platform's fingerprint API begins) when the device supports it (isSupported); the same
 * registrar registers the fingerprint authentication (FingerprintAuthFeature) from M on.
 * Supported means the device has fingerprint hardware (FingerprintManagerCompat, as
 * FingerprintManagerWrapper uses).
 */
public class MarshmallowFeature implements CompositeBridge {

    public static boolean isSupported(Context context) {
        return FingerprintManagerCompat.from(context).isHardwareDetected();
    }
}
