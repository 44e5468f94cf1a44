package unnamed;

import android.content.Context;

/**
 * Looks features and modules up in AppComponentRegistry and managers in the HandlerRegistry, and
 * gives the registry's application context.
 */
public class DefaultDependencyProvider implements DependencyProvider {

    @Override
    public <T extends ComponentEventRouter> T getManager(Class<T> cls) {
        return AppComponentRegistry.getInstance().get(cls);
    }

    @Override
    public <T extends ServiceProvider> T getModule(Class<T> cls) {
        return AppComponentRegistry.getInstance().get(cls);
    }

    @Override
    public <T extends BaseCallback> T getDependency(Class<T> cls) {
        return ServiceLocator2.getManager(cls);
    }

    @Override
    public Context getApplicationContext() {
        return AppComponentRegistry.getInstance().getContext();
    }
}
