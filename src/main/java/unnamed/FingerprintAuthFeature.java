/*
 * Exposes fingerprint authorization as a feature handler. The enabled flag is persisted in the
 * state component under FINGERPRINT_ENABLED. Monitoring registers this object as the listener on
 * FingerprintManagerWrapper, but only when the hardware is available. Each result delivered to
 * onAuthorizationResult is published through authorizationResults and logged.
 */
package unnamed;

import androidx.annotation.RequiresApi;

@RequiresApi(23)
public class FingerprintAuthFeature extends AbstractFeatureHandler implements FingerprintStatus, FingerprintManagerWrapper.Listener {
    /**
     * Holds the latest authorization result for observers of getAuthorizationResults.
     */
    public final TypedLiveData<OperationResult2> authorizationResults = new TypedLiveData<>();

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return FingerprintStatus.class;
    }

    public final EventDispatcher2 getLogger() {
        return getViewModel2(EventDispatcher2.class);
    }

    public final FingerprintManagerWrapper getFingerprintManager() {
        return getViewModel2(FingerprintManagerWrapper.class);
    }

    @Override
    public boolean isAuthorizationEnabled() {
        return getStateComponent().get(AuthorizationSettings.FINGERPRINT_ENABLED).booleanValue();
    }

    @Override
    public void setAuthorizationEnabled(boolean enabled) {
        getStateComponent().put(AuthorizationSettings.FINGERPRINT_ENABLED, enabled);
    }

    @Override
    public LiveValue<OperationResult2> getAuthorizationResults() {
        return this.authorizationResults;
    }

    @Override
    public void onAuthorizationResult(OperationResult2 unlockResult) {
        // The value is published before it is logged, so observers see it even if logging fails
        // afterward.
        this.authorizationResults.setValue(unlockResult);
        getLogger().dispatchTracked(AuthorizationEventSource.class, "Fingerprint authorization result: ", unlockResult);
    }

    @Override
    public void startMonitoring() {
        if (isAvailable()) {
            getFingerprintManager().startListening(this);
            getLogger().dispatchTracked(AuthorizationEventSource.class, "Fingerprint monitoring requested");
        }
    }

    @Override
    public void stopMonitoring() {
        // Stopping is skipped under the same condition that skips starting, so calls stay paired.
        if (isAvailable()) {
            getFingerprintManager().stopListening();
            getLogger().dispatchTracked(AuthorizationEventSource.class, "Fingerprint monitoring revoked");
        }
    }

    @Override
    public boolean isAvailable() {
        FingerprintManagerWrapper fingerprintManager = getFingerprintManager();
        // The wrapper looked up from the view models may be null; in that case the feature reports
        // it is unavailable.
        return fingerprintManager != null && fingerprintManager.isHardwareAvailable();
    }

    @Override
    public boolean hasEnrolledFingerprints() {
        // Short-circuits so the wrapper is never queried when it is null or has no hardware.
        return isAvailable() && getFingerprintManager().hasEnrolledFingerprints();
    }
}
