package unnamed;

import android.content.Context;

/**
 * An activity that builds ProviderWizardPage pages. Every component lookup is delegated to
 * ComponentAccessKt.
 */
public class ProviderBaseActivity extends StateMachine implements ComponentProvider4 {
	@Override
	public BaseWizardPage createPage() {
		return new ProviderWizardPage(this);
	}

	@Override
	public DependencyProvider getDelegate() {
		return ComponentAccessKt.getEnvironment(this);
	}

	@Override
	public ComponentEventRouter getViewModel2(Class viewModelClass) {
		return ComponentAccessKt.getFeature(this, viewModelClass);
	}

	@Override
	public Context getApplicationContext() {
		return ComponentAccessKt.getAppContext(this);
	}

	@Override
	public ServiceProvider getPresenter(Class moduleClass) {
		return ComponentAccessKt.getComponent(this, moduleClass);
	}

	@Override
	public BaseCallback getRouter(Class apiClass) {
		return ComponentAccessKt.getModule(this, apiClass);
	}
}
