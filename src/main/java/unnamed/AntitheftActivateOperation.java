package unnamed;

import android.content.Context;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * Activation flow built as a state graph. Steps are linked by numeric result codes; a back
 * transition is the edge taken when returning from a step.
 */
@AnalyticsName("Antitheft")
public class AntitheftActivateOperation extends StateNode implements ComponentProvider4 {

    @Override
    public void initSteps() {
        StartStep step0 = new StartStep();
        LogInStep step1 = new LogInStep();
        AntitheftLoginStep step2 = new AntitheftLoginStep();
        LoginRetryStep step3 = new LoginRetryStep();
        CreateAccountStep step4 = new CreateAccountStep();
        AntitheftCreateAccountScreen step5 = new AntitheftCreateAccountScreen();
        CreateAccountErrorTracker step6 = new CreateAccountErrorTracker();
        VerifyEmailStep step7 = new VerifyEmailStep();
        SimCheckStep step8 = new SimCheckStep();
        VerifyEmailErrorEvent step9 = new VerifyEmailErrorEvent();
        AntitheftGrantPermissionsStep step10 = new AntitheftGrantPermissionsStep();
        ResultStep step11 = new ResultStep();
        GrantOverlayPermissionStep step12 = new GrantOverlayPermissionStep();
        UsageStatsStep step13 = new UsageStatsStep();
        HelperStep step14 = new HelperStep();
        GrantDeviceAdminStep step15 = new GrantDeviceAdminStep();
        CreatePinStep step16 = new CreatePinStep();
        InfoStep step17 = new InfoStep();
        TrustedSimStep step18 = new TrustedSimStep();
        AddTrustedContactStep step19 = new AddTrustedContactStep();
        FinishStep step20 = new FinishStep();
        ActivateErrorTask step21 = new ActivateErrorTask("antitheft_activate_operation_error");
        // step0 is the entry point. Back transitions from step7, step10, step18 and step19, and
        // from step1 on code 0, all return here.
        setStartStep(step0);
        addTransition(step0, -1, step1);
        addBackTransition(step1, 0, step0);
        // From step1, code -1 goes straight to step10 and skips account creation and email
        // verification. Codes 6 and 5 branch to step4 and step2.
        addTransition(step1, -1, step10);
        addTransition(step1, 6, step4);
        addTransition(step1, 5, step2);
        addTransition(step2, -1, step10);
        addTransition(step2, 8, step7);
        // step3 is reachable only through code -100 from step2.
        addTransition(step2, -100, step3);
        addBackTransition(step3, 3, step2);
        addBackTransition(step3, 0, step1);
        addTransition(step7, -1, step8);
        addBackTransition(step7, 0, step0);
        addBackTransition(step8, 8, step7);
        addTransition(step8, -1, step10);
        addTransition(step8, -100, step9);
        addBackTransition(step9, 3, step7);
        addBackTransition(step9, 0, step7);
        addTransition(step4, -1, step5);
        addBackTransition(step4, 5, step1);
        addTransition(step5, -1, step7);
        addTransition(step5, -100, step6);
        addBackTransition(step6, 3, step4);
        addBackTransition(step6, 0, step4);
        addBackTransition(step10, 0, step0);
        // From step10 onward, the -1 edges form one chain from step10 to step20. Reordering a step
        // means changing both its forward edge and the back edges of its neighbours.
        addTransition(step10, -1, step11);
        addTransition(step11, -1, step12);
        addTransition(step12, -1, step13);
        addBackTransition(step12, 0, step10);
        addBackTransition(step12, -100, step10);
        addTransition(step13, -1, step14);
        addBackTransition(step13, 0, step12);
        addBackTransition(step13, -100, step12);
        addTransition(step14, -1, step15);
        addBackTransition(step14, 0, step13);
        addBackTransition(step14, -100, step13);
        addBackTransition(step15, 0, step14);
        addBackTransition(step15, -100, step14);
        addTransition(step15, -1, step16);
        addBackTransition(step16, 0, step15);
        addBackTransition(step16, -100, step15);
        addTransition(step16, -1, step17);
        addBackTransition(step17, 0, step16);
        addBackTransition(step17, -100, step16);
        addTransition(step17, -1, step18);
        // Unlike step12 to step17, step18 and step19 go back to step0 rather than to their
        // predecessor.
        addBackTransition(step18, 0, step0);
        addBackTransition(step18, -100, step0);
        addTransition(step18, -1, step19);
        addBackTransition(step19, 0, step0);
        addBackTransition(step19, -100, step0);
        addTransition(step19, -1, step20);
        // step21 is entered only on -100 from step20. Its back edges return to step19 or step20.
        addTransition(step20, -100, step21);
        // step20 with code -1 is the only exit from this flow.
        addExit(step20, -1);
        addBackTransition(step20, 0, step19);
        addBackTransition(step21, 0, step19);
        addBackTransition(step21, 3, step20);
    }

    public AntitheftActivateOperation(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public DependencyProvider getDelegate() {
        return ComponentAccessKt.getEnvironment(this);
    }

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
