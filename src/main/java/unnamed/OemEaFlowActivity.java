/*
 * Wizard fragment with four pages registered under string keys and driven by the
 * ViewHelperFactoryHost state machine. onEvent routes each page result to a presenter when one is
 * attached. Otherwise it moves forward on success or finishes the host activity. Every
 * presenter-related call delegates to PresenterBridge.
 */
package unnamed;

public class OemEaFlowActivity extends WizardFragment implements PageHost {
    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return ViewHelperFactoryHost.class;
    }

    @Override
    public void initSteps() {
        addPage("OEM_EA_INTRODUCTION_PAGE", OemEaIntroductionPage::new);
        addPage("OEM_EA_ACTIVATION_PAGE", OemActivationProgressPage::new);
        addPage("OEM_EA_ERROR_ACTIVATION_PAGE", OemEaErrorActivationPage::new);
        addPage("OEM_EA_SUCCESSFUL_ACTIVATION_PAGE", ActivationSuccessPage::new);
    }

    @Override
    public void onEvent(int resultCode, Object result) {
        if (hasPresenter()) {
            deliverResult(resultCode, result);
        } else if (resultCode == -1) {
            openNextStep();
        } else {
            getActivity().finish();
        }
        // Runs after every branch, whatever the result code.
        EventBus3.createTask(ConverterConstants.kpPassthroughAlt);
    }

    public final void openNextStep() {
        // Removes this fragment in a committed transaction before restarting the host activity.
        getNavigator().getPageState().getTransaction().remove(this).commit();
        PageNavigator.restartActivity(getActivity());
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int code) {
        PresenterBridge.dismissWithResult(this, code);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int resultCode, Object result) {
        PresenterBridge.deliverResult(this, resultCode, result);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
