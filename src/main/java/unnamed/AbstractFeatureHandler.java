/*
 * Base for annotation-bound handlers. It gives subclasses empty @AbstractHandler hooks to
 * override. onDeactivated is the one handler with a body, and it clears the active flag that
 * isActive reports. Every component lookup goes through a static function in ComponentAccessKt
 * with this handler as its first argument. getComponent(Class) picks one of those lookups by the
 * class's supertype.
 */
package unnamed;

import android.content.Context;

import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.Handler;

public abstract class AbstractFeatureHandler implements ComponentProvider5, ComponentProvider4 {

    /**
     * Starts true. Within this class only onDeactivated sets it to false, and nothing sets it
     * back.
     */
    public boolean active = true;

    @AbstractHandler
    @Handler(declaredIn = ResourceKeys.class, key = "${136}")
    public void onPrepare() {
    }

    @AbstractHandler
    @Handler(declaredIn = AppEvents.class, key = "${1479}")
    public void onTaskResult(LicenseType licenseType) {
    }

    @AbstractHandler
    @Handler(declaredIn = AppEvents.class, key = "${1501}")
    public void onTaskFinished() {
    }

    @AbstractHandler
    @Handler(declaredIn = ResourceKeys.class, key = "${137}")
    @Deprecated
    public void onLegacyRefresh() {
    }

    @AbstractHandler
    @Handler(declaredIn = ResourceKeys.class, key = "${138}")
    @Deprecated
    public void onLegacyUpdate() {
    }

    @Handler(declaredIn = ResourceKeys.class, key = "${139}")
    public void onDeactivated() {
        active = false;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }


    @Override
    public ValueHolder2 getComponent() {
        // Always returns null; the class-taking overload below does the real lookups.
        return null;
    }

    public SettingsStorage getCoreComponent() {
        return getViewModel2(SettingsStorage.class);
    }

    public PropertyStoreAdapter getStateComponent() {
        return getViewModel2(PropertyStoreAdapter.class);
    }

    public PropertyStoreAdapter getSettings() {
        return getStateComponent();
    }

    /**
     * Looks the class up by its kind: as a feature, else as a module, else as a manager.
     */
    public <T> T getComponent(Class<T> cls) {
        // The feature check runs first, so a class that is both a ComponentEventRouter and a
        // ServiceProvider is resolved as a feature. Any class matching neither check is cast and
        // handed to getRouter.
        if (ComponentEventRouter.class.isAssignableFrom(cls)) {
            return (T) getViewModel2((Class<ComponentEventRouter>) cls);
        }
        if (ServiceProvider.class.isAssignableFrom(cls)) {
            return (T) getPresenter((Class<ServiceProvider>) cls);
        }
        return (T) getRouter((Class<BaseCallback>) cls);
    }

    public <T> T getController(Class<T> cls) {
        return getComponent(cls);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabledByFlag() {
        // Reads the value from the same PropertyStoreAdapter that getStateComponent and
        // getSettings return.
        return getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.startupWizardCompleted);
    }

    /**
     * Returns null here, so sendCommand passes a null logger class unless a subclass overrides
     * this method.
     */
    public Class<? extends AbstractLogger> getLoggerClass() {
        return null;
    }

    public void sendCommand(Object... objArr) {
        // The arguments go unchanged to EventDispatcher2.dispatchTracked, together with whatever
        // getLoggerClass returns.
        getViewModel2(EventDispatcher2.class).dispatchTracked(getLoggerClass(), objArr);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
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
}
