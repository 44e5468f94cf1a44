/*
 * Defines a four-step call filter wizard and records its completion. initSteps wires the step
 * graph, and onFinish writes true to a boolean preference when the wizard ends with result -1. The
 * remaining overrides get the environment, features, components, modules and application context
 * through ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class WizardRouter extends BaseWizardPage implements ComponentProvider4
{
    public WizardRouter(final StateMachine actionContext) {
        super(actionContext);
    }
    
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }
    
    /**
     * Each call pairs a source step and a result code with a target. Result -1 advances from
     * introduction to permission, then role, then notification, while results 0 and -100 lead back
     * to an earlier step. Both the role step and the notification step return to the permission
     * step, not to the step just before them. The notification step has no forward target and is
     * linked by linkBackResult with -1 instead.
     */
    @Override
    public void initSteps() {
        final CallFilterIntroduction callFilterIntroduction = new CallFilterIntroduction();
        final CallFilterPermissionStep callFilterPermissionStep = new CallFilterPermissionStep();
        final CallScreeningRoleStep callScreeningRoleStep = new CallScreeningRoleStep();
        final CallFilterNotificationStep callFilterNotificationStep = new CallFilterNotificationStep();
        this.setFirstStep(callFilterIntroduction);
        this.addStep(callFilterIntroduction, -1, callFilterPermissionStep);
        this.linkStepNext(callFilterPermissionStep, 0, callFilterIntroduction);
        this.linkStepNext(callFilterPermissionStep, -100, callFilterIntroduction);
        this.addStep(callFilterPermissionStep, -1, callScreeningRoleStep);
        this.linkStepNext(callScreeningRoleStep, 0, callFilterPermissionStep);
        this.linkStepNext(callScreeningRoleStep, -100, callFilterPermissionStep);
        this.addStep(callScreeningRoleStep, -1, callFilterNotificationStep);
        this.linkStepNext(callFilterNotificationStep, 0, callFilterPermissionStep);
        this.linkStepNext(callFilterNotificationStep, -100, callFilterPermissionStep);
        this.linkBackResult(callFilterNotificationStep, -1);
    }
    
    @Override
    public void onFinish(@NonNull final StateEvent stateEvent) {
        super.onFinish(stateEvent);
        if (-1 == stateEvent.getResultCode()) {
            this.getViewModel2(TaskQueueAdapter.class).enqueueWith(PreferenceKeys4.booleanKey, Boolean.TRUE);
        }
    }
    
    /**
     * Unchecked cast: asking for a class that the feature lookup does not return only fails with
     * ClassCastException where the result is used.
     */
    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> clazz) {
        return (T) ComponentAccessKt.getFeature(this, clazz);
    }
    
    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }
    
    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> clazz) {
        return (T) ComponentAccessKt.getComponent(this, clazz);
    }
    
    @Override
    public <T extends BaseCallback> T getRouter(Class<T> clazz) {
        return (T) ComponentAccessKt.getModule(this, clazz);
    }
}
