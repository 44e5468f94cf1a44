/*
 * Wires the antitheft activation wizard as a graph of steps in which each call maps one result
 * code of a step to the step that follows. Each addStep call with -1 moves to the next step in the
 * chain: PIN creation, connection, a run of permission steps, trusted SIM, trusted contact, then
 * activation. Results 0 and -100 mostly lead back to an earlier step. A -100 from activation goes
 * to an error step that can return or retry.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Antitheft")
public class AntitheftStateMachine extends BaseWizardPage implements ComponentProvider4 {

    public AntitheftStateMachine(StateMachine flow) {
        super(flow);
    }

    @Override
    public void initSteps() {
        CreatePinStep createPinStep = new CreatePinStep();
        AntiTheftConnectStep antiTheftConnectStep = new AntiTheftConnectStep();
        AntitheftGrantPermissionsStep grantPermissionsStep = new AntitheftGrantPermissionsStep();
        GrantOverlayPermissionStep grantOverlayPermissionStep = new GrantOverlayPermissionStep();
        GrantUsageStatsStep grantUsageStatsStep = new GrantUsageStatsStep();
        UsageStatsStep usageStatsStep = new UsageStatsStep();
        DeviceAdminPermissionStep grantDeviceAdminStep = new DeviceAdminPermissionStep();
        GrantDeviceAdminStep deviceAdminStep = new GrantDeviceAdminStep();
        AdditionalPermissionStep additionalPermissionStep = new AdditionalPermissionStep();
        BackgroundRestrictionsStep grantRequiredBackgroundRestrictionsStep = new BackgroundRestrictionsStep();
        TrustedSimStep trustedSimStep = new TrustedSimStep();
        AddTrustedContactStep trustedContactStep = new AddTrustedContactStep();
        AntitheftActivationStep finishStep = new AntitheftActivationStep();
        FailedStep antitheftActivationError = new FailedStep("antitheft_activate_operation_error");

        // The PIN step starts the flow; the trusted SIM and trusted contact steps send results 0
        // and -100 straight back here instead of to their predecessor.
        setFirstStep(createPinStep);
        addStep(createPinStep, -1, antiTheftConnectStep);
        // Only result 0 leads back from the connect step; no back link at all is set for
        // grantPermissionsStep or grantUsageStatsStep.
        linkStepNext(antiTheftConnectStep, 0, createPinStep);
        addStep(antiTheftConnectStep, -1, grantPermissionsStep);
        addStep(grantPermissionsStep, -1, grantUsageStatsStep);
        addStep(grantUsageStatsStep, -1, grantOverlayPermissionStep);
        addStep(grantOverlayPermissionStep, -1, usageStatsStep);
        // Going back from the overlay step skips grantUsageStatsStep and lands on
        // grantPermissionsStep.
        linkStepNext(grantOverlayPermissionStep, 0, grantPermissionsStep);
        linkStepNext(grantOverlayPermissionStep, -100, grantPermissionsStep);
        addStep(usageStatsStep, -1, grantDeviceAdminStep);
        // From here up to the background restrictions step, results 0 and -100 each return to the
        // step added just before.
        linkStepNext(usageStatsStep, 0, grantOverlayPermissionStep);
        linkStepNext(usageStatsStep, -100, grantOverlayPermissionStep);
        addStep(grantDeviceAdminStep, -1, deviceAdminStep);
        linkStepNext(grantDeviceAdminStep, 0, usageStatsStep);
        linkStepNext(grantDeviceAdminStep, -100, usageStatsStep);
        linkStepNext(deviceAdminStep, 0, grantDeviceAdminStep);
        linkStepNext(deviceAdminStep, -100, grantDeviceAdminStep);
        addStep(deviceAdminStep, -1, additionalPermissionStep);
        linkStepNext(additionalPermissionStep, 0, deviceAdminStep);
        linkStepNext(additionalPermissionStep, -100, deviceAdminStep);
        addStep(additionalPermissionStep, -1, grantRequiredBackgroundRestrictionsStep);
        linkStepNext(grantRequiredBackgroundRestrictionsStep, 0, additionalPermissionStep);
        linkStepNext(grantRequiredBackgroundRestrictionsStep, -100, additionalPermissionStep);
        addStep(grantRequiredBackgroundRestrictionsStep, -1, trustedSimStep);
        // Both trusted steps send 0 and -100 all the way back to createPinStep, not one step back.
        linkStepNext(trustedSimStep, 0, createPinStep);
        linkStepNext(trustedSimStep, -100, createPinStep);
        addStep(trustedSimStep, -1, trustedContactStep);
        linkStepNext(trustedContactStep, 0, createPinStep);
        linkStepNext(trustedContactStep, -100, createPinStep);
        addStep(trustedContactStep, -1, finishStep);
        // This is the only -100 link that leads forward, to the error step, instead of back.
        addStep(finishStep, -100, antitheftActivationError);
        linkStepNext(finishStep, 0, trustedContactStep);
        // From the error step, result 0 returns to the trusted contact step and result 3 runs
        // finishStep again.
        linkStepNext(antitheftActivationError, 0, trustedContactStep);
        linkStepNext(antitheftActivationError, 3, finishStep);
        // Result -1 from finishStep goes through linkBackResult instead of to another step.
        linkBackResult(finishStep, -1);
    }
}
