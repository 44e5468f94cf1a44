package unnamed;

import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * The device's fingerprint sensor: starts and cancels one authentication at a time and hands
 * each outcome to the listener.
 */
@RequiresApi(23)
public class FingerprintManagerWrapper implements ComponentEventRouter, ComponentProvider4 {

    public CancellationSignal cancellationSignal;

    public final FingerprintManagerCompat getManager() {
        return FingerprintManagerCompat.from(getApplicationContext());
    }

    public boolean isHardwareAvailable() {
        return getManager().isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return getManager().hasEnrolledFingerprints();
    }

    /**
     * Starts an authentication; one that is still running is cancelled first.
     */
    public void startListening(Listener listener) {
        stopListening();
        CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        getManager().authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                listener.onAuthorizationResult(OperationResult2.SUCCEEDED);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onAuthorizationResult(OperationResult2.FAILED);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                listener.onAuthorizationResult(OperationResult2.HELP);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                listener.onAuthorizationResult(toResult(errorCode, signal.isCanceled()));
            }
        }, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Maps an error code of the fingerprint manager; a cancel asked for by the app is FORCE_CANCELED.
     */
    public static OperationResult2 toResult(int errorCode, boolean canceledByApp) {
        switch (errorCode) {
            case 5: // FINGERPRINT_ERROR_CANCELED
            case 10: // FINGERPRINT_ERROR_USER_CANCELED
                return canceledByApp ? OperationResult2.FORCE_CANCELED : OperationResult2.CANCELED;
            case 7: // FINGERPRINT_ERROR_LOCKOUT
                return OperationResult2.LOCKOUT;
            case 9: // FINGERPRINT_ERROR_LOCKOUT_PERMANENT
                return OperationResult2.LOCKOUT_PERMANENT;
            default:
                return OperationResult2.ERROR;
        }
    }

    public interface Listener {
        void onAuthorizationResult(OperationResult2 result);
    }
}
