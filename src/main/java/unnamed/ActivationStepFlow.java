/*
 * Builds a chain of activation steps each time create is called and returns the first step wrapped
 * in a single-node result. The chain starts with a forced inline activation step that carries
 * flowState. When accountInfo is clickable, a completion step pointing at the account's root page
 * follows. A NEXT event is always appended as the last step.
 */
package unnamed;

import java.util.Map;

public class ActivationStepFlow implements RequestFactory2 {

    public PageConfig accountInfo;
    public SettingsItem flowState;

    public ActivationStepFlow(PageConfig accountInfo, SettingsItem flowState) {
        // A null flowState is only logged; the object is still built, and create then adds the
        // failure transition.
        if (flowState == null) {
            Logger3.error(ActivationStepFlow.class, "${802}");
        }

        this.accountInfo = accountInfo;
        this.flowState = flowState;
    }

    @Override
    public ListProvider create(Map<ConfigSource2.Key, Object> map) {
        StepNavigator stepNavigator = new StepNavigator();

        stepNavigator.setNextStep(new ActivationStep<>(ActivationMode.ACTIVATING_FORCED, ActivationStep.ACTIVATE_INLINE, flowState));
        stepNavigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
        stepNavigator.addCurrentStepTextTransition(ActivationFlow2.ACTIVATION_SUCCEEDED_STEP, "NEXT_STEP_REFERENCE");
        // When flowState is null or not visible, a failed activation on the first step also leads
        // on through a NEXT event; otherwise this transition is not added.
        if (flowState == null || !flowState.isVisible()) {
            stepNavigator.addCurrentStepTransition(ActivationFlow2.ACTIVATION_FAILED_STEP, EventFactory.create(AnalyticsEvent.NEXT));
        }
        // accountInfo is dereferenced here, so create needs it non-null.
        if (accountInfo.isClickable()) {
            // The transitions added right after setNextStep attach to the step it just set.
            stepNavigator.setNextStep(new ActivationStep<>(ActivationStep.COMPLETE, accountInfo.getRootPageClass()));
            stepNavigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
            stepNavigator.addCurrentStepTextTransition(AnalyticsEvent.NEXT, "NEXT_STEP_REFERENCE");
        }
        stepNavigator.setNextStep(EventFactory.create(AnalyticsEvent.NEXT));

        return new SingleNodeResult(
                stepNavigator.getFirstStep()
        );
    }
}
