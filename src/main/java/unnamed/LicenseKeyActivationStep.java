package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Licence key wizard step (DefaultWizardPage) that activates the key the user entered: the
 * LicenseKeyData handed on by the key page goes to the licence key activation
 * (LicenseActivationCommand handles PreferenceKeys.groupKey, as PromoCodeActivationStep requests it
 * for a code in the key form). It shows the waiting page and ends with that activation's result
 * (-1 activated, -2 failed with the server result as data).
 */
public class LicenseKeyActivationStep extends BaseActivationStep {

    @Override
    public void startActivation(@Nullable ActivationType activationType, PageConfig activationParams, @NonNull ActivationEvent activationEvent) {
        dispatch(PreferenceKeys.groupKey, activationEvent);
    }

    @Override
    public ValueHolder2 getActivationWay() {
        return LicenseActivationTypes.LICENSE_KEY_ACTIVATION;
    }
}
