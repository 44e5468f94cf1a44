/*
 * State machine whose page is a new WizardSteps bound to this machine.
 */
package unnamed;

public class SettingsFragmentFactory extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        return new WizardSteps(this);
    }
}
