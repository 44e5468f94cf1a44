/*
 * State machine whose page is a ContentWizardPage built around itself.
 */
package unnamed;

public class ContentFragmentFactory extends StateMachine {

    @Override
    public BaseWizardPage createPage() {
        return new ContentWizardPage(this);
    }
}
