package unnamed;

public class ItemFactory extends ActionContext {
    @Override
    public BaseWizardPage createItem() {
        return new RouteConfigurator(this);
    }
}
