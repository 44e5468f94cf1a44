/*
 * Registers four named sub-pages for a disconnect flow, requires USER access, names
 * ComponentFactoryHost as its state machine, and pops the navigator's back stack on any event.
 */
package unnamed;

public class DisconnectPage extends AuthorizationBasePage {
    @Override // unnamed.BasePage
    public AccessLevel getAccessLevel() {
        return AccessLevel.USER;
    }

    @Override // unnamed.BasePage
    public Class<? extends StateMachine> getStateMachineClass() {
        return ComponentFactoryHost.class;
    }

    @Override // unnamed.BasePage
    public void onEvent(int id, Object message) {
        // The id and message are ignored, so every event leads to the same pop.
        getNavigator().getPageState().popBackStack();
    }

    @Override // unnamed.AuthorizationBasePage
    public void initSteps() {
        addPage("disconnect", AntitheftLogOutFragment::new);
        addPage("disconnecting_progress", WaitingPage::new);
        addPage("disconnecting_failed", ActivationErrorFragment::new);
        addPage("disconnected", MyEsetDisconnectedPage::new);
    }
}
