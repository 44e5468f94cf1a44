package unnamed;

/**
 * The flow is a new StartupModule bound to this instance.
 */
public class StateProvidingFragment extends ScopedActivity {
    @Override
    public BaseWizardPage createPage() {
        return new StartupModule(this);
    }
}
