/*
 * Activation wizard step. On entry it subscribes to the event bus and delivers an empty result for
 * the activation step id. The handler accepts only results from the matching activation module and
 * sends either RESULT_OK or -100 with the failed result. onStepResult unsubscribes before passing
 * the result to the base class.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.quanorix.framework.commands.Handler;

public class ActivationStep3 extends BundleResultFragment implements EventSubscriber {

    @Override
    public void onEnter() {
        EventBus3.registerListener(this);
        deliverEmptyResult("ID_ACTIVATION_STEP");
    }

    @Override
    public void onStepResult(int errorCode, @Nullable Object data) {
        // Unsubscribing first means no later activation result reaches this step after it has
        // reported.
        EventBus3.unregisterListener(this);

        super.onStepResult(errorCode, data);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1481}")
    public void onActivationResult(ModuleResult result) {
        // Handle only our request
        if (result.getModule() != LicenseActivationTypes.AMAZON_MARKET_ACTIVATION)
            return;

        if (result.getResult().getResultCode() == 0) {
            sendResult(Activity.RESULT_OK); // Activation success
        } else {
            sendResult(-100, result.getResult()); // Activation failure
        }
    }
}
