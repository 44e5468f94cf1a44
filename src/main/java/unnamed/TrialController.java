package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Announces a trial activation: when the licence code reports a successful trial activation (a
 * TRIAL_ACTIVATION module result with result code 0), it publishes LockEvents.trialActivated, on
 * which PremiumStatusFeature stops offering the upgrade to the trial's user. Nothing is granted
 * here; the licence comes from the server's answer.
 */
public class TrialController extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1481}")
    public void onLicenseChanged(ModuleResult moduleResult) {
        if (LicenseActivationTypes.TRIAL_ACTIVATION.equals(moduleResult.getModule())
                && moduleResult.getResult().getResultCode() == 0) {
            EventBus3.execute(LockEvents.trialActivated);
        }
    }
}
