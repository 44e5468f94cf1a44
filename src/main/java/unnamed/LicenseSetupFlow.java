/*
 * Builds a step graph for a setup wizard from a PageConfig and a SettingsItem, using a
 * StepNavigator whose transitions can target steps by reference name. When the options are valid,
 * a page step comes first; then comes the step that runs createActivationAction. Unless the
 * options are dismissed, that step leads on to a progress page, a register_attributes step and,
 * when the config has a dialog page class, a choose_license step, each with a back transition to
 * PREVIOUS_BACK_STEP_REFERENCE. create ignores its map argument and returns the first step wrapped
 * in a SingleNodeResult.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public class LicenseSetupFlow implements RequestFactory2 {

    public PageConfig wizardState;
    public SettingsItem options;

    public LicenseSetupFlow(PageConfig state, SettingsItem iOptions) {
        this.wizardState = state;
        this.options = iOptions;
    }

    @Override // unnamed.RequestFactory2
    public ListProvider create(Map<ConfigSource2.Key, Object> map) {
        StepNavigator navigator = new StepNavigator();
        // PREVIOUS_BACK_STEP_REFERENCE is registered up front with a BACK event, and the later
        // back transitions name this reference.
        navigator.putStepReferenceAndApply("PREVIOUS_BACK_STEP_REFERENCE", EventFactory.create(AnalyticsEvent.BACK));
        if (this.options.isValid()) {
            OpenPageRequest pageFlow = EventFactory.create(this.options.getType(), 0);
            pageFlow.setPageParams(PageParamsFactory.createParams(this.wizardState.getHost()));
            navigator.setNextStep(pageFlow);
            navigator.addCurrentStepTextTransition(AnalyticsEvent.NEXT, "NEXT_STEP_REFERENCE");
            // On a startup first run, BACK and SKIP on the page both emit NEXT, so they advance
            // instead of going back; otherwise BACK goes to the previous-back reference.
            if (!isStartupFirstRun()) {
                navigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
            } else {
                navigator.addCurrentStepTransition(AnalyticsEvent.BACK, EventFactory.create(AnalyticsEvent.NEXT));
                navigator.addCurrentStepTransition(AnalyticsEvent.SKIP, EventFactory.create(AnalyticsEvent.NEXT));
            }
            navigator.markPreviousBackStep();
        }
        // The activation step is added whether or not the page step was.
        navigator.setNextStep(EventFactory.wrap(createActivationAction()));
        if (this.options.isDismissed()) {
            // When the options are dismissed, NEXT from the activation step emits BACK, and none
            // of the progress or registration steps are added.
            navigator.addCurrentStepTransition(AnalyticsEvent.NEXT, EventFactory.create(AnalyticsEvent.BACK));
        } else {
            navigator.addCurrentStepTextTransition(AnalyticsEvent.NEXT, "NEXT_STEP_REFERENCE");
            OpenPageRequest createAltRoot = EventFactory.create(ProgressPage.class, 0);
            createAltRoot.setPageParams(ProgressPage.createParams(this.options));
            navigator.addNamedStep("progress", createAltRoot);
            // The step names "register_attributes" and "choose_license" given to the two text
            // transitions below must match the names passed to addNamedStep further down.
            navigator.addCurrentStepTransition(ActivationFlow2.ACTIVATION_SUCCEEDED_STEP, EventFactory.create());
            navigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
            navigator.addCurrentStepTextTransition(RegisterStepNames.REGISTER_ATTRIBUTES, "register_attributes");
            navigator.addCurrentStepTextTransition(RegisterStepNames.CHOOSE_LICENSE, "choose_license");
            // When the options are visible, a retry goes back through
            // PREVIOUS_BACK_STEP_REFERENCE; otherwise a failed activation emits a bare event.
            if (this.options.isVisible()) {
                navigator.addCurrentStepTextTransition(ActivationBaseFragment.ACTIVATION_RETRY_FEATURE, "PREVIOUS_BACK_STEP_REFERENCE");
            } else {
                navigator.addCurrentStepTransition(ActivationFlow2.ACTIVATION_FAILED_STEP, EventFactory.create());
            }
            navigator.addNamedStep("register_attributes", EventFactory.create(this.wizardState.getEditPageClass(), 0));
            navigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
            navigator.addCurrentStepTextTransition(AnalyticsEvent.NEXT, "progress");
            // choose_license is added only when the config supplies a dialog page class, and like
            // register_attributes, its NEXT returns to progress.
            if (this.wizardState.getDialogPageClass() != null) {
                navigator.addNamedStep("choose_license", EventFactory.create(this.wizardState.getDialogPageClass(), 0));
                navigator.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
                navigator.addCurrentStepTextTransition(AnalyticsEvent.NEXT, "progress");
            }
        }
        return new SingleNodeResult(navigator.getFirstStep());
    }

    @NonNull
    public final ActionExecutor<Object> createActivationAction() {
        return new ActionExecutor<Object>() {
            @Override
            public void run(ConfigSource2 configSource) {
                // The value is taken from the current payload only when that payload is a
                // KeyedValue; otherwise null is forwarded.
                Object value = configSource.getCurrent().getPayload() instanceof KeyedValue ? ((KeyedValue) configSource.getCurrent().getPayload()).getValue() : null;
                // A CommandType callback runs with a frontend-activation event, and the value and
                // target go unused; any other callback object is submitted as an ExecutableTask
                // together with the value and the target.
                if (LicenseSetupFlow.this.options.getCallbackObject() instanceof CommandType) {
                    EventBus3.executeWithParams((CommandType<ActivationEvent>) LicenseSetupFlow.this.options.getCallbackObject(), new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION));
                    return;
                }
                EventBus3.submit(new ExecutableTask<>(LicenseSetupFlow.this.options.getCallbackObject(), value, LicenseSetupFlow.this.options.getTarget()));
            }
        };
    }

    public final boolean isStartupFirstRun() {
        // Both conditions must hold: the host is STARTUP and the options are enabled.
        return this.wizardState.getHost() == Host.STARTUP && this.options.isEnabled();
    }
}
