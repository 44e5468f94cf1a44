/*
 * Each createPage call builds a new AntitheftActivateOperation page bound to this machine. The
 * five component accessors pass this object and the requested class through, returning the result
 * as the requested type.
 */
package unnamed;

import android.content.Context;

/**
 * The state machine of AntitheftLegacyWizardFragment: the anti-theft setup flow of
 * AntitheftActivateOperation. Every component lookup is delegated to
 * ComponentAccessKt.
 */
public class ProviderBaseActivity extends StateMachine implements ComponentProvider4 {
	@Override
	public BaseWizardPage createPage() {
		return new AntitheftActivateOperation(this);
	}

	@Override
	public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
	}

	@Override
	public <T extends ComponentEventRouter> T getViewModel2(Class<T> viewModelClass) {
        // The cast is unchecked, so a wrong class shows up as a ClassCastException where the
        // caller assigns the result, not here.
        return (T) ComponentAccessKt.getFeature(this, viewModelClass);
	}

	@Override
	public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
	}

	@Override
	public <T extends ServiceProvider> T getPresenter(Class<T> moduleClass) {
        return (T) ComponentAccessKt.getComponent(this, moduleClass);
	}

	@Override
	public <T extends BaseCallback> T getRouter(Class<T> apiClass) {
        return (T) ComponentAccessKt.getModule(this, apiClass);
	}
}
