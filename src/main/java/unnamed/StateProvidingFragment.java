package unnamed;

/**
 * The presenter is a new StateWizardPage bound to this instance.
 */
public class StateProvidingFragment extends ScopedActivity {
    @Override
    public BaseWizardPage createPresenter() {
        return new StateWizardPage(this);
    }
}
