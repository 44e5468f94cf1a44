/*
 * Tracks one payment session's last activity time and reports its creation and each touch as
 * tracked events through the event dispatcher. The remaining methods hand component lookups to
 * ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

public class SessionTracker implements ComponentProvider4
{
	public final String sessionId;
	public long lastActivityTime;


	public SessionTracker( String sessionId )
	{
		// The creation event is sent from the constructor argument before any field is set.
		getViewModel2( EventDispatcher2.class )
				.dispatchTracked( PaymentModule.class, "PRT_PP_SSSN_CRTD", sessionId );
		this.sessionId = sessionId;
		lastActivityTime = 0;
	}

	public boolean isSessionActive()
	{
		// A session never touched (time 0) counts as active. Otherwise it is active within 30
		// seconds of the last touch in either direction. For example, touched at 100000 ms and
		// checked at 129000 gives 29000 ≤ 30000, so it is active; checked at 131000 it is not.
		return lastActivityTime == 0
				|| Math.abs( lastActivityTime - System.currentTimeMillis() ) <= 30000L;
	}

	public void touchSession()
	{
		lastActivityTime = System.currentTimeMillis();
		getViewModel2( EventDispatcher2.class )
				.dispatchTracked( PaymentModule.class, "PRT_PP_SSSN_PSD", sessionId, lastActivityTime );
	}

	@Override
	public DependencyProvider getEnvironment() {
		return ComponentAccessKt.getEnvironment(this);
	}

	@Override
	public <T extends ComponentEventRouter> T getViewModel2(Class<T> featureClass) {
		return (T) ComponentAccessKt.getFeature(this, featureClass);
	}

	@Override
	public Context getApplicationContext() {
		return ComponentAccessKt.getAppContext(this);
	}

	@Override
	public <T extends ServiceProvider> T getPresenter(Class<T> componentClass) {
		return (T) ComponentAccessKt.getComponent(this, componentClass);
	}

	@Override
	public <T extends BaseCallback> T getRouter(Class<T> moduleClass) {
		return (T) ComponentAccessKt.getModule(this, moduleClass);
	}
}
