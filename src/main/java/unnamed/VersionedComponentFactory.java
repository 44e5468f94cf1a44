package unnamed;

/**
 * Registers one of several components chosen by the running Android version (AppModuleRegistrar2:
 * LollipopComponent from API 21, LegacyComponent below). registerIf creates the component of the
 * first condition that holds and registers it with the handler registry, as
 * ModuleRegistry2.addListener registers a listener; a later matching condition adds nothing.
 */
public class VersionedComponentFactory extends AbstractFeatureHandler {
    public ComponentProvider5 registered;

    public void registerIf(boolean condition, ClassLoaderUtils.Provider<? extends ComponentProvider5> provider) {
        if (condition && registered == null) {
            registered = ClassFinder.find(HandlerRegistry.class).registerHandlerAndGet(provider.provide());
        }
    }
}
