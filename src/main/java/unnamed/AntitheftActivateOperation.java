/*
 * Builds the antitheft activation wizard in initSteps. It creates twenty-two step objects and
 * wires them with setFirstStep, addStep and linkStepNext, and each wiring call pairs a source step
 * and an int code with a target step. The other methods answer the ComponentProvider4 lookups by
 * passing this object to ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Antitheft")
public class AntitheftActivateOperation extends BaseWizardPage implements ComponentProvider4 {

    @Override
    public void initSteps() {
        StartStep step0 = new StartStep();
        LogInStep step1 = new LogInStep();
        AntitheftLoginStep step2 = new AntitheftLoginStep();
        LoginRetryStep step3 = new LoginRetryStep();
        CreateAccountStep step4 = new CreateAccountStep();
        AntitheftCreateAccountScreen step5 = new AntitheftCreateAccountScreen();
        // step6 and step21 are both FailedStep instances. step6 gets two string keys and step21
        // gets one.
        FailedStep step6 = new FailedStep("antitheft_create_account_error", "antitheft_activate_operation_error");
        VerifyEmailStep step7 = new VerifyEmailStep();
        SimCheckStep step8 = new SimCheckStep();
        VerifyEmailErrorEvent step9 = new VerifyEmailErrorEvent();
        AntitheftGrantPermissionsStep step10 = new AntitheftGrantPermissionsStep();
        GrantUsageStatsStep step11 = new GrantUsageStatsStep();
        GrantOverlayPermissionStep step12 = new GrantOverlayPermissionStep();
        UsageStatsStep step13 = new UsageStatsStep();
        DeviceAdminPermissionStep step14 = new DeviceAdminPermissionStep();
        GrantDeviceAdminStep step15 = new GrantDeviceAdminStep();
        CreatePinStep step16 = new CreatePinStep();
        AdditionalPermissionStep step17 = new AdditionalPermissionStep();
        TrustedSimStep step18 = new TrustedSimStep();
        AddTrustedContactStep step19 = new AddTrustedContactStep();
        AntitheftActivationStep step20 = new AntitheftActivationStep();
        FailedStep step21 = new FailedStep("antitheft_activate_operation_error");
        // step0 is the entry; step0 under -1 and step1 under 0 point at each other.
        setFirstStep(step0);
        addStep(step0, -1, step1);
        linkStepNext(step1, 0, step0);
        // step1 branches on its code: -1 goes to step10, 6 to step4 and 5 to step2.
        addStep(step1, -1, step10);
        addStep(step1, 6, step4);
        addStep(step1, 5, step2);
        // step2 branches too: -1 goes to step10, 8 to step7 and -100 to step3. step3 then returns
        // to step2 under 3 and to step1 under 0.
        addStep(step2, -1, step10);
        addStep(step2, 8, step7);
        addStep(step2, -100, step3);
        linkStepNext(step3, 3, step2);
        linkStepNext(step3, 0, step1);
        // step7 moves on to step8 under -1 and returns to step0 under 0. step8 goes back to step7
        // under 8, on to step10 under -1, and to step9 under -100.
        addStep(step7, -1, step8);
        linkStepNext(step7, 0, step0);
        linkStepNext(step8, 8, step7);
        addStep(step8, -1, step10);
        addStep(step8, -100, step9);
        // step9 returns to step7 under both 3 and 0.
        linkStepNext(step9, 3, step7);
        linkStepNext(step9, 0, step7);
        // step4 leads to step5 under -1 and back to step1 under 5. step5 leads to step7 under -1
        // and to step6 under -100, and step6 returns to step4 under 3 and 0.
        addStep(step4, -1, step5);
        linkStepNext(step4, 5, step1);
        addStep(step5, -1, step7);
        addStep(step5, -100, step6);
        linkStepNext(step6, 3, step4);
        linkStepNext(step6, 0, step4);
        // From step10 a chain runs forward under -1 through step11 to step20. step10 under 0
        // returns to step0.
        linkStepNext(step10, 0, step0);
        addStep(step10, -1, step11);
        addStep(step11, -1, step12);
        addStep(step12, -1, step13);
        // step12 sends both 0 and -100 back to step10, skipping step11, which has only its forward
        // link.
        linkStepNext(step12, 0, step10);
        linkStepNext(step12, -100, step10);
        // From step13 to step17, codes 0 and -100 each lead back to the step just before.
        addStep(step13, -1, step14);
        linkStepNext(step13, 0, step12);
        linkStepNext(step13, -100, step12);
        addStep(step14, -1, step15);
        linkStepNext(step14, 0, step13);
        linkStepNext(step14, -100, step13);
        linkStepNext(step15, 0, step14);
        linkStepNext(step15, -100, step14);
        addStep(step15, -1, step16);
        linkStepNext(step16, 0, step15);
        linkStepNext(step16, -100, step15);
        addStep(step16, -1, step17);
        linkStepNext(step17, 0, step16);
        linkStepNext(step17, -100, step16);
        addStep(step17, -1, step18);
        // step18 and step19 send 0 and -100 to step0 instead of to their predecessor.
        linkStepNext(step18, 0, step0);
        linkStepNext(step18, -100, step0);
        addStep(step18, -1, step19);
        linkStepNext(step19, 0, step0);
        linkStepNext(step19, -100, step0);
        addStep(step19, -1, step20);
        // step20 has no addStep under -1; linkBackResult is called with -1 instead. Its -100 goes
        // to step21 and its 0 goes back to step19.
        addStep(step20, -100, step21);
        linkBackResult(step20, -1);
        linkStepNext(step20, 0, step19);
        // step21 returns to step19 under 0 and retries step20 under 3.
        linkStepNext(step21, 0, step19);
        linkStepNext(step21, 3, step20);
    }

    public AntitheftActivateOperation(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    /**
     * The cast to T is unchecked. A class that does not match fails with ClassCastException where
     * the caller uses the result, not here.
     */
    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }
}
