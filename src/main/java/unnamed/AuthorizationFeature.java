/*
 * Defines a four-page authorization wizard that registers password entry, operation progress,
 * operation error and PIN creation pages under string keys and ties them to
 * AuthorizationStateMachine.
 */
package unnamed;

public class AuthorizationFeature extends WizardFragment {
    public AuthorizationFeature() {
    }

    @Override
    public void initSteps() {
        addPage("authorization_enter_password", EnterPasswordPage::new);
        addPage("authorization_operation_progress", AntitheftProgressPage::new);
        addPage("authorization_operation_error", AntitheftErrorFragment::new);
        addPage("authorization_create_pin", CreatePinPage::new);
    }

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return AuthorizationStateMachine.class;
    }

    @Override
    public void onEvent(int eventId, Object args) {
        // Every event, whatever its id or payload, pops one page off the back stack.
        getNavigator().getPageState().popBackStack();
    }
}
