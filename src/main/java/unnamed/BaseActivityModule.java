package unnamed;

import android.content.Context;

import java.util.List;

import com.quanorix.framework.proguard.KeepForTests;

/**
 * Base of the app's modules, which the start runs as DataSource tasks: isReady registers the
 * module's components, getItemsList gives its start checks and getSecondaryItems its settings
 * migrations (none by default). Each accessor forwards to ComponentAccessKt with this module as
 * the owner.
 */
public class BaseActivityModule implements DataSource, ComponentProvider4 {
    @Override
    public boolean isReady() {
        return ExtensionDefaults.isAlwaysTrue(this);
    }

    @Override
    public List<ModuleFeature> getItemsList() {
        return ExtensionDefaults.createEmptyList(this);
    }

    @Override
    public List<ModuleEntry> getSecondaryItems() {
        return ExtensionDefaults.createEmptyItemList(this);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    /**
     * Builds a new registry with no toggles on every call. Nothing is cached.
     */
    public ModuleRegistry2 getDefaultComponent() {
        return createComponent();
    }

    public ModuleRegistry2 createComponent(RegisteredComponent... toggles) {
        return new ModuleRegistry2(toggles);
    }

    public ModuleRegistry getSettingsService() {
        return ClassFinder.find(ModuleRegistry.class);
    }

    /**
     * The registry of the module's pages (ModuleRegistration's form): the same ModuleRegistry whose
     * home and settings page classes the other modules set through getSettingsService.
     */
    public ModuleRegistry getPageRegistry() {
        return getSettingsService();
    }

    @KeepForTests
    public <T extends ApplicationReloadListener, S extends T> void registerBinding(Class<T> cls, Class<S> cls2) {
        AppComponentRegistry appComponentRegistry = AppComponentRegistry.getInstance();
        if (appComponentRegistry.get(cls) == null) {
            appComponentRegistry.register(cls, ClassLoaderUtils.newInstance2(cls, cls2));
        }
    }

    public void setModuleDisabled(Class<? extends SettingKeyFactory> cls) {
        // The class is handed to SettingsRepository2.registerClass.
        ClassFinder.find(SettingsRepository2.class).registerClass(cls);
    }
}
