/*
 * State machine whose first page is StartupModule; initializeState starts the OnboardingTracker
 * dive and then executes SettingsKeys8.labelKey on EventBus3. The component getters all resolve
 * through ComponentAccessKt with this as scope, and their unchecked casts mean a mismatched type
 * fails with ClassCastException at the caller.
 */
package unnamed;

import android.content.Context;

public class ScopedActivity extends StateMachine implements ComponentProvider4
{

	@Override
	public BaseWizardPage createPage()
	{
		return new StartupModule(this);
	}

	public void initializeState()
	{
		getRouter(OnboardingTracker.class).startDive();
		EventBus3.execute(SettingsKeys8.labelKey);
	}

	// Component
	@Override
	public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
	}

	@Override
	public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
	}

	@Override
	public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
	}

	@Override
	public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
	}

	@Override
	public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
	}
}
