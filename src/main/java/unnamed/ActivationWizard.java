/*
 * Hosts the activation wizard and names ActivationWizardModel as its state machine. initSteps
 * registers four pages under string ids. Presenter checks, results, dismissal, cancel and back
 * handling are all forwarded to PresenterBridge with this fragment as the host.
 */
package unnamed;

public class ActivationWizard extends WizardFragment implements PageHost {
    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return ActivationWizardModel.class;
    }

    @Override
    public void initSteps() {
        addPage("ID_ERROR_ACTIVATION_PAGE", ActivationErrorPage::new);
        addPage("ID_ACTIVATION_STEP", WaitingPage::new);
        addPage("ID_REGISTRATION_ATTRIBUTES_EDIT_PAGE", RegistrationAttributesPage::new);
        addPage("ID_STARTUP_WIZARD_LICENSE_STEP", LicenseKeyWizardFragment::new);
    }

    @Override
    public void onEvent(int step, Object data) {
        // Steps 0 and 3 send the event with null data; other steps send their data, so every step change is forwarded.
        if (step == 0 || step == 3) {
            deliverResult(step, null);
        } else {
            deliverResult(step, data);
        }
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int status) {
        PresenterBridge.dismissWithResult(this, status);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int requestData, Object data) {
        PresenterBridge.deliverResult(this, requestData, data);
    }

    @Override
    public int getContainerId() {
        return com.quanorix.ems2.tele2.R.id.activation_type_page_wizard;
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
