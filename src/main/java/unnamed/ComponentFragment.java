/*
 * Supplies a ComponentView bound to this fragment as its page.
 */
package unnamed;

public class ComponentFragment extends StateMachine
{
    @Override
    public BaseWizardPage createPage()
    {
        return new ComponentView(this);
    }
}
