/*
 * A base for wizard steps that reports its first entry to WizardNavigator and resolves every
 * dependency by passing itself as owner to ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.CallSuper;

public class BaseStepActivity extends BundleResultFragment implements ComponentProvider4 {
    /**
     * Set per instance on the first onEnter, so later entries of the same object skip the report.
     * The field is public, so resetting it from outside causes another report.
     */
    public boolean initialized = false;

    public BaseStepActivity() {
        super();
    }

    /**
     * @param id id of the step in its flow, for a step class used more than once in one flow
     */
    public BaseStepActivity(String id) {
        super(id);
    }

    @Override
    @CallSuper
    public void onEnter() {
        // reported only on the first entry
        if (!initialized) {
            initialized = true;
            // Passes the listener's runtime class and this step's concrete class, so each subclass
            // reports its own type.
            WizardNavigator.startWizard(getResultListener().getClass(), getClass());
        }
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
