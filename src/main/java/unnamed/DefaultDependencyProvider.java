package unnamed;

import android.content.Context;

import java.lang.reflect.Modifier;

/**
 * Looks features and modules up in AppComponentRegistry and managers in the HandlerRegistry, and
 * gives the registry's application context.
 */
public class DefaultDependencyProvider implements DependencyProvider {

    /**
     * A feature class that nothing has registered is created on its first lookup (no-argument
     * constructor) and kept in the registry, so every later lookup gets the same object.
     */
    @Override
    public <T extends ComponentEventRouter> T getManager(Class<T> cls) {
        AppComponentRegistry registry = AppComponentRegistry.getInstance();
        synchronized (DefaultDependencyProvider.class) {
            T feature = registry.get(cls);
            if (feature == null && !cls.isInterface() && !Modifier.isAbstract(cls.getModifiers())) {
                feature = ClassLoaderUtils.newInstance2(cls, cls);
                registry.register(cls, feature);
            }
            return feature;
        }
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
