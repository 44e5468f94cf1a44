/*
 * State machine whose page is a disconnect state machine bound to this host.
 */
package unnamed;

public class ComponentFactoryHost extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        return new DisconnectStateMachine(this);
    }
}
