/*
 * State machine whose createPage returns a new SetupFlowGraph bound to this host.
 */
package unnamed;

public class ViewHelperFactoryHost extends StateMachine {


    @Override
    public BaseWizardPage createPage() {
        return new SetupFlowGraph(this);
    }
}
