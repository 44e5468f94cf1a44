package unnamed;

public class ComponentFactoryHost extends ActionContext {
    @Override
    public BaseWizardPage createPage() {
        // Every call creates a new page bound to this host.
        return new HostedWizardPage(this);
    }
}
