package unnamed;

import androidx.annotation.RequiresApi;

/**
 * The fingerprint unlock feature (FingerprintAuthFeature): its setting, the sensor and the
 * results of the running authentication.
 */
@RequiresApi(23)
public interface FingerprintStatus extends BaseCallback {

    /**
     * Whether the user turned fingerprint unlock on.
     */
    boolean isAuthorizationEnabled();

    void setAuthorizationEnabled(boolean enabled);

    LiveValue<OperationResult2> getAuthorizationResults();

    void startMonitoring();

    void stopMonitoring();

    /**
     * Whether the device has a fingerprint sensor.
     */
    boolean isAvailable();

    boolean hasEnrolledFingerprints();
}
