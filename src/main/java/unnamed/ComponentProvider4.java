package unnamed;

import android.content.Context;

/**
 * Gives access to the application context and to objects looked up by class. By default every
 * lookup goes through the shared DependencyProvider.
 */
public interface ComponentProvider4 {

	default DependencyProvider getDelegate() {
		return SharedInstanceHolder.getInstance();
	}

	default Context getApplicationContext() {
		return getDelegate().getApplicationContext();
	}

	default <T extends ComponentEventRouter> T getViewModel2(Class<T> featureClass) {
		return getDelegate().getManager(featureClass);
	}

	default <T extends ServiceProvider> T getPresenter(Class<T> componentClass) {
		return getDelegate().getModule(componentClass);
	}

	default <T extends BaseCallback> T getRouter(Class<T> moduleClass) {
		return getDelegate().getDependency(moduleClass);
	}
}
