/*
 * Wizard driven by ItemFactory as its state machine. It registers four pages under string IDs:
 * activation step, registration attributes edit, activation error and finished. Any event ends it:
 * the result code is set with null data and the host activity finishes.
 */
package unnamed;

public class ActivationPageRegistry extends WizardFragment {

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return ItemFactory.class;
    }

    @Override
    public void initSteps() {
        addPage("ID_ACTIVATION_STEP", WaitingPage::new);
        addPage("ID_REGISTRATION_ATTRIBUTES_EDIT_PAGE", RegistrationAttributesPage::new);
        addPage("ID_ERROR_ACTIVATION_PAGE", ActivationErrorPage::new);
        addPage("ID_ACTIVATION_FINISHED_PAGE", WizardFinishedPage::new);
    }

    @Override
    public void onEvent(int resultCode, Object data) {
        // The result is set before finish so that it is already in place when the activity closes.
        setResult(resultCode, null);
        getHostActivity().finish();
    }
}
