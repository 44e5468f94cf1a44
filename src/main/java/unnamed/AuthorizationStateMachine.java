package unnamed;

/**
 * State machine of the authorization wizard (AuthorizationFeature): the account password is
 * checked on the server, and on success a new PIN is created (StateGraphBuilder).
 */
public class AuthorizationStateMachine extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        return new StateGraphBuilder(this);
    }
}
