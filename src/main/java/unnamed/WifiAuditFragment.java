/*
 * State machine whose createPage returns a new ContentBuilder built with this instance.
 */
package unnamed;

public class WifiAuditFragment extends StateMachine  {
    @Override
    public BaseWizardPage createPage() {
        return new ContentBuilder(this);
    }
}
