package unnamed;

/**
 * Disconnect flow page, reachable at USER access level.
 */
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
        navigate().getHistory().reset();
    }

    @Override // unnamed.AuthorizationBasePage
    public void registerScreens() {
        // Screens are addressed by these names, so the names must stay stable.
        registerScreen("disconnect", AntitheftLogOutFragment::new);
        registerScreen("disconnecting_progress", ProgressOperationStep::new);
        registerScreen("disconnecting_failed", ActivationErrorFragment::new);
        registerScreen("disconnected", MyEsetDisconnectedPage::new);
    }
}
