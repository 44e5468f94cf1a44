/*
 * Creates its page as an AntitheftDisableAction bound to this state machine.
 */
package unnamed;

public class ServiceFactoryProvider extends StateMachine {

    @Override
    public BaseWizardPage createPage() {
        return new AntitheftDisableAction(this);
    }
}
