/*
 * Registers FeatureItemsPresenter as a listener class, a report section and an unload handler on
 * the enabled registry from createComponent, then always reports ready.
 */
package unnamed;

public class ModuleConfigurator extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 registry = createComponent(BooleanFlag.ENABLED);
        registry.addListenerClasses(FeatureItemsPresenter.class);
        registry.addCallbacks(new SecurityReportSection());
        registry.addUnloadHandlers(FeatureItemsUnloadHandler.class);
        return true;
    }
}
