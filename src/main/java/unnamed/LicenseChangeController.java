package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Writes the activations that failed into the activation errors debug log (ActivationErrorsTracker,
 * "activations_errors": SysEngineLicenseModule registers it, nothing wrote it). Every activation
 * way reports its result on PreferenceKeys2.DEVICE_STATE_SETTING (ActivationStateHandler); a result
 * code other than 0 is a failure (as BaseActivationStep reads it), logged with the way, the result,
 * the licence type and where the activation came from.
 */
public class LicenseChangeController extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1481}")
    public void onActivationResult(ModuleResult result) {
        if (result != null && result.getResult() != null && result.getResult().getResultCode() != 0) {
            sendCommand("FAILED:", result.getModule() != null ? result.getModule().getValue() : null,
                    result.getResult(), result.getType(), result.getListener(), result.getName());
        }
    }

    @Override
    public Class<? extends AbstractLogger> getLoggerClass() {
        return ActivationErrorsTracker.class;
    }
}
