package unnamed;

public class ModuleConfigurator extends BaseActivityModule {
    @Override
    public boolean register() {
        ModuleRegistry2 registry = getRegistry(BooleanFlag.ENABLED);
        registry.addListenerClasses(FeatureItemsPresenter.class);
        registry.addCallbacks(new SecurityReportSection());
        registry.addUnloadHandlers(FeatureItemsUnloadHandler.class);
        return true;
    }
}
