/*
 * Starts frontend activation by logging the step and dispatching the payload, cast to String, as a
 * FRONTEND_ACTIVATION event.
 */
package unnamed;

public class ActivationFrontendStep extends BaseActivationStep {
    @Override
    public void startFrontendActivation() {
        String data = (String) getPayload();

        logStep("ID_ACTIVATION_STEP");
        dispatch(PreferenceKeys.listKey, new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, data));
    }
}
