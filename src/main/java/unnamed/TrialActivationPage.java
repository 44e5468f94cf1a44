package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Wizard page that activates the trial: it waits while the trial activation of the stored account
 * runs through the licence code (ActivateTrialHandler) and leaves with its result, -1 activated or
 * -2 with the error code.
 */
public class TrialActivationPage extends ActivationPage implements EventSubscriber {

    public boolean isActivationRequested;

    public TrialActivationPage() {
        EventBus3.registerListener(this);
    }

    @Handler(declaredIn = LicenseSettings.class, key = "${685}")
    @Override
    public void onActivationResult(ServerResult serverResult) {
        // Only the result of the activation this page asked for is taken, once.
        if (isActivationRequested) {
            isActivationRequested = false;
            super.onActivationResult(serverResult);
        }
    }

    @Override
    public void startActivation() {
        isActivationRequested = true;
        EventBus3.createTaskWithContext(LicenseActivationTypes.TRIAL_ACTIVATION, PreferenceKeys.listKey,
                new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, null, "ID_TRIAL_ACTIVATION_STEP"));
    }
}
