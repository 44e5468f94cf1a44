/*
 * Builds an activation wizard as linked steps in a StepNavigator, picking screens from PageConfig
 * values. create runs the buy, startup and resync builders in that order on one navigator, then
 * adds the post-activation chain as POST_ACTIVATE_STEP. Steps refer to each other by string names
 * such as RESYNC_STEP, so one builder's transition can target a step that another builder adds.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public class ActivationFlow implements RequestFactory2 {
    public PageConfig config;

    /**
     * Only logs when a non-STARTUP host lacks a list page class, which makes addResyncStep add
     * nothing; construction still succeeds.
     */
    public ActivationFlow(PageConfig config) {
        this.config = config;
        if (config.getHost() != Host.STARTUP && config.getListPageClass() == null) {
            Logger3.error(ActivationFlow.class, "${784}");
        }
    }

    @Override
    public ListProvider create(Map<ConfigSource2.Key, Object> data) {
        StepNavigator navigator = new StepNavigator();
        addBuyStep(navigator);
        addStartupStep(navigator);
        addResyncStep(navigator);

        // POST_ACTIVATE_STEP's BACK transition is registered by name just before the step itself,
        // which is the first step of the navigator returned by buildPostActivateStep.
        navigator.addNamedTextTransition("POST_ACTIVATE_STEP", AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
        navigator.addNamedStep("POST_ACTIVATE_STEP", buildPostActivateStep().getFirstStep());
        return new SingleNodeResult(navigator.getFirstStep());
    }

    public final void addResyncStep(StepNavigator navigator) {
        // With no list page class there is no select screen, so none of this chain is added.
        if (config.getListPageClass() != null) {
            ActivationStep selectStep = new ActivationStep<>(ActivationStep.SELECT_ACTIVATION_TYPE, config.getListPageClass());
            ActivationStep activatingStep = new ActivationStep<>(ActivationMode.ACTIVATING_SELECTED, ActivationStep.SELECT_TYPE_AND_ACTIVATE);

            navigator.setNextStep(selectStep); // set select screen as next step
            // With a model class, CUSTOMER_CARE_STEP leads to a customer-care step, and
            // setCurrentStep then returns to the select screen so later transitions attach there.
            if (config.getModelClass() != null) {
                navigator.addCurrentStepTextTransition(ActivationFlow2.CUSTOMER_CARE_STEP, "NEXT_STEP_REFERENCE");
                navigator.setNextStep(new ActivationStep<>(ActivationStep.CUSTOMER_CARE, (Class<? extends WizardPage>) config.getModelClass(), config.getDataSource()));
                navigator.addAction(AnalyticsEvent.BACK);
                navigator.addAction(AnalyticsEvent.NEXT);
                navigator.setCurrentStep(selectStep);
            }
            // WHY_PREMIUM_STEP opens the BUY detail page; after returning, BACK, CONTINUE and
            // REFRESH_STEP go on the select screen, with REFRESH_STEP targeting the RESYNC_STEP
            // added by addStartupStep.
            navigator.addCurrentStepTextTransition(ActivationFlow2.WHY_PREMIUM_STEP, "NEXT_STEP_REFERENCE");
            navigator.setNextStep(new ActivationStep<>(ActivationStep.BUY, config.getDetailPageClass()));
            navigator.addAction(AnalyticsEvent.BACK);
            navigator.addAction(AnalyticsEvent.NEXT);
            navigator.setCurrentStep(selectStep); // return back
            navigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE"); // BACK
            navigator.addCurrentStepTextTransition(CommonPageEvents.CONTINUE, "NEXT_STEP_REFERENCE"); // CONTINUE
            navigator.addCurrentStepTextTransition(ActivationFlow2.REFRESH_STEP, "RESYNC_STEP");
            navigator.markPreviousBackStep();

            // The activating screen follows the select screen; ACTIVATION_SUCCEEDED_STEP moves on
            // to whatever comes next.
            navigator.setNextStep(activatingStep); // set activating screen as next step
            navigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE"); // BACK
            navigator.addCurrentStepTextTransition(ActivationFlow2.ACTIVATION_SUCCEEDED_STEP, "NEXT_STEP_REFERENCE");
        }
    }

    public final void addBuyStep(StepNavigator navigator) {
        // Only a BUY host with a detail page class gets this chain; naming the buy screen
        // BUY_PREMIUM lets its SELECT_TYPE_STEP transition be added after the activating step.
        if (config.getHost() == Host.BUY && config.getDetailPageClass() != null) {
            ActivationStep buyStep = new ActivationStep<>(ActivationStep.BUY, config.getDetailPageClass());
            ActivationStep activatingStep = new ActivationStep<>(ActivationMode.ACTIVATING_SELECTED, ActivationStep.SELECT_TYPE_AND_ACTIVATE);
            navigator.addNamedStep("BUY_PREMIUM", buyStep);
            navigator.addCurrentStepTextTransition(CommonPageEvents.CONTINUE, "NEXT_STEP_REFERENCE"); // CONTINUE
            navigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE"); // BACK
            navigator.markPreviousBackStep();

            navigator.setNextStep(activatingStep); // set activating screen as next step
            // This BACK uses PREVIOUS_STEP_REFERENCE, not PREVIOUS_BACK_STEP_REFERENCE; success
            // goes to POST_ACTIVATE_STEP.
            navigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_STEP_REFERENCE"); // BACK
            navigator.addCurrentStepTextTransition(ActivationFlow2.ACTIVATION_SUCCEEDED_STEP, "POST_ACTIVATE_STEP"); // SUCCESS screen
            navigator.addNamedTextTransition("BUY_PREMIUM", ActivationFlow2.SELECT_TYPE_STEP, "NEXT_STEP_REFERENCE");
        }
    }


    public final void addStartupStep(StepNavigator navigator) {
        if (config.getLeftAction() != null) {
            // Named RESYNC_STEP so the select screen's REFRESH_STEP can reach it; the step is
            // absent without a left action.
            navigator.addNamedStep("RESYNC_STEP", new ActivationStep<>(ActivationMode.ACTIVATING_FORCED, ActivationStep.ACTIVATE_AUTOMATIC, config.getLeftAction()));
            navigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
            navigator.addCurrentStepTextTransition(ActivationFlow2.ACTIVATION_FAILED_STEP, "NEXT_STEP_REFERENCE");
            // The success target depends on the host: STARTUP goes to POST_ACTIVATE_STEP, LICENSE
            // and BUY go to the next step, and any other host gets no success transition.
            if (config.getHost() == Host.STARTUP) {
                navigator.addCurrentStepTextTransition(ActivationFlow2.ACTIVATION_SUCCEEDED_STEP, "POST_ACTIVATE_STEP");
            }
            if (config.getHost() == Host.LICENSE || config.getHost() == Host.BUY) {
                navigator.addCurrentStepTextTransition(ActivationFlow2.ACTIVATION_SUCCEEDED_STEP, "NEXT_STEP_REFERENCE");
            }
        }
    }

    @NonNull
    public final StepNavigator buildPostActivateStep() {
        StepNavigator navigator = new StepNavigator();

        // Trial activation is added when a right action is set, then the complete screen when
        // isClickable is true; the NEXT event step always ends the chain, even when both are
        // skipped.
        if (config.getRightAction() != null) {
            navigator.setNextStep(buildActivatingStep());
            navigator.addCurrentStepTextTransition(AnalyticsEvent.SKIP, "NEXT_STEP_REFERENCE");
            navigator.addCurrentStepTextTransition(AnalyticsEvent.NEXT, "NEXT_STEP_REFERENCE");
            navigator.addCurrentStepTextTransition(ActivationFlow2.ACTIVATION_SUCCEEDED_STEP, "NEXT_STEP_REFERENCE");
        }

        if (config.isClickable()) {
            navigator.setNextStep(buildForcedExitStep());
            navigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
            navigator.addCurrentStepTextTransition(AnalyticsEvent.NEXT, "NEXT_STEP_REFERENCE");
        }

        navigator.setNextStep(EventFactory.create(AnalyticsEvent.NEXT));
        return navigator;
    }

    public final Record buildForcedExitStep() {
        Record step = new ActivationStep<>(ActivationStep.COMPLETE, config.getRootPageClass());
        // Only a STARTUP host adds the completion condition.
        if (config.getHost() == Host.STARTUP) {
            step.setCondition(StepConditions.completeCondition());
        }
        return step;
    }

    public final Record buildActivatingStep() {
        Record step = new ActivationStep<>(ActivationMode.ACTIVATING_FORCED, ActivationStep.ACTIVATE_TRIAL, config.getRightAction());
        // Trial activation always carries the trial condition and runs the configured right
        // action.
        step.setCondition(StepConditions.trialCondition());
        return step;
    }
}
