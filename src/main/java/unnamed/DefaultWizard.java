/*
 * A state machine whose wizard page is a DefaultWizardNavigator bound to itself.
 */
package unnamed;

public class DefaultWizard extends StateMachine {

    @Override
    public BaseWizardPage createPage() {
        return new DefaultWizardNavigator(this);
    }

}
