package unnamed;

import android.content.Context;

/**
 * Gives access to the application context and to objects looked up by class.
 */
public interface ComponentProvider4 {

	DependencyProvider getDelegate();

	Context getApplicationContext();

	<T extends ComponentEventRouter> T getViewModel2(Class<T> featureClass);

	<T extends ServiceProvider> T getPresenter(Class<T> componentClass);

	<T extends BaseCallback> T getRouter(Class<T> moduleClass);
}
