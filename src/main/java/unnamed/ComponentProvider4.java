package unnamed;

import android.content.Context;

/**
 * Gives access to the application context and to objects looked up by class. By default every
 * lookup goes through the shared DependencyProvider.
 */
public interface ComponentProvider4 {

	default DependencyProvider getEnvironment() {
		return SharedInstanceHolder.getInstance();
	}

	default Context getApplicationContext() {
		return getEnvironment().getApplicationContext();
	}

	default <T extends ComponentEventRouter> T getViewModel2(Class<T> featureClass) {
		return getEnvironment().getManager(featureClass);
	}

	default <T extends ServiceProvider> T getPresenter(Class<T> componentClass) {
		return getEnvironment().getModule(componentClass);
	}

	default <T extends BaseCallback> T getRouter(Class<T> moduleClass) {
		return getEnvironment().getDependency(moduleClass);
	}
}
