package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

/**
 * What the app lock screen and its authorization components need from the app: the lockout
 * timer, the PIN / pattern check, the fingerprint, the locked app's icon, the intruder alert and
 * the unlocking of the app (FeatureStatusController).
 */
public interface ResourceProvider {

    /**
     * Remaining lockout time in milliseconds; zero or less when input is allowed.
     */
    LiveData<Long> getElapsedTime();

    /**
     * Lets the app with this package name run until it is locked again.
     */
    void unlockApplication(String packageName);

    void resetFingerprintState();

    void clearIntruderAlert();

    boolean isFingerprintAvailable();

    LiveData<OperationResult2> observeFingerprint();

    void startFingerprintAuth();

    boolean hasEnrolledFingerprints();

    @Nullable
    Drawable getIntruderAlert();

    boolean isIntruderAlertPending();

    /**
     * Stops what the components started (fingerprint listening).
     */
    void release();

    /**
     * Checks the input against the stored secret of the type (1 PIN, 2 pattern); the outcome goes
     * to getVerificationResult.
     */
    void authorize(int type, String input);

    /**
     * @return the authorization type set by the user (1 PIN, 2 pattern)
     */
    int getValueId();

    LiveData<Boolean> getVerificationResult();

    AsyncResult<Drawable> loadDrawableAsync(String packageName);
}
