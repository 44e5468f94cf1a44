package unnamed;

public class ContentFragmentFactory extends ActionContext {

    @Override
    public BaseWizardPage createFragment() {
        // Each call creates a new page bound to this context.
        return new ContentWizardPage(this);
    }
}
