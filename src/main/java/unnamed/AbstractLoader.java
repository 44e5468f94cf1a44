package unnamed;

import android.content.Context;

/**
 * Subclasses turn an activation event into a request. Results arrive through postResult on
 * resultLiveData.
 */
public abstract class AbstractLoader<T> implements ComponentProvider4 {
    public SettingsValue<TimedValue<T>> resultLiveData;

    public AbstractLoader() {
        resultLiveData = new SettingsValue<>();
    }

    public void postResult(TimedValue<T> result) {
        resultLiveData.emit(result);
    }

    public abstract BaseRequest createParams(ActivationEvent2 activationEvent);

    public final void applyParams(BaseRequest params) {
        getViewModel2(TaskQueueAdapter.class).enqueueWith(LoaderCommands.SUBMIT_REQUEST, params);
    }

    /**
     * Every call returns the same resultLiveData instance, so observers of an earlier load also
     * receive later results.
     */
    public SettingsValue<TimedValue<T>> startLoad(ActivationEvent2 activationEvent) {
        final BaseRequest params = createParams(activationEvent);
        applyParams(params);
        return resultLiveData;
    }

    /**
     * The ComponentProvider4 methods all delegate to ComponentAccessKt with this as the owner.
     */
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> aClass) {
        return (T) ComponentAccessKt.getFeature(this, aClass);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> aClass) {
        return (T) ComponentAccessKt.getComponent(this, aClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> aClass) {
        return (T) ComponentAccessKt.getModule(this, aClass);
    }
}
