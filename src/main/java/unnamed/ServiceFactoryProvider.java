package unnamed;

public class ServiceFactoryProvider extends ActionContext {

    @Override
    public BaseWizardPage createPage() {
        return new AntitheftDisableAction(this);
    }
}
