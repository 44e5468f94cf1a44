/*
 * State machine whose createPage returns a new RouteConfigurator bound to this machine.
 */
package unnamed;

public class ItemFactory extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        return new RouteConfigurator(this);
    }
}
