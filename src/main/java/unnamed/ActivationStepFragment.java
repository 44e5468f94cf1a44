/*
 * Delivers activation results only for activations this fragment started: startActivation sets
 * isActivationRequested before calling requestActivation, and onActivationResult hands a result to
 * the parent class only while the flag is set, then clears it.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ActivationStepFragment extends ActivationPage implements EventSubscriber {

    public boolean isActivationRequested;

    public ActivationStepFragment() {
        EventBus3.registerListener(this);
    }

    @Handler(declaredIn = LicenseSettings.class, key = "${685}")
    @Override
    public void onActivationResult(ServerResult serverResult) {
        if (isActivationRequested) {
            super.onActivationResult(serverResult);
            isActivationRequested = false;
        }
    }

    @Override
    public void startActivation() {
        isActivationRequested = true;
        requestActivation("ID_ACTIVATION_STEP");
    }
}
