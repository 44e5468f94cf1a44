package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Antitheft")
public class AntitheftStateMachine extends StateNode implements ComponentProvider4 {

    public AntitheftStateMachine(WizardFlow flow) {
        super(flow);
    }

    @Override
    public void onCreateSteps() {
        CreatePinStep createPinStep = new CreatePinStep();
        AntiTheftConnectStep antiTheftConnectStep = new AntiTheftConnectStep();
        AntitheftGrantPermissionsStep grantPermissionsStep = new AntitheftGrantPermissionsStep();
        GrantOverlayPermissionStep grantOverlayPermissionStep = new GrantOverlayPermissionStep();
        GrantUsageStatsStep grantUsageStatsStep = new GrantUsageStatsStep();
        UsageStatsStep usageStatsStep = new UsageStatsStep();
        // The names are swapped relative to the types: DeviceAdminPermissionStep runs before
        // GrantDeviceAdminStep.
        DeviceAdminPermissionStep grantDeviceAdminStep = new DeviceAdminPermissionStep();
        GrantDeviceAdminStep deviceAdminStep = new GrantDeviceAdminStep();
        AdditionalPermissionStep additionalPermissionStep = new AdditionalPermissionStep();
        BackgroundRestrictionsStep grantRequiredBackgroundRestrictionsStep = new BackgroundRestrictionsStep();
        TrustedSimStep trustedSimStep = new TrustedSimStep();
        AddTrustedContactStep trustedContactStep = new AddTrustedContactStep();
        AntitheftActivationStep finishStep = new AntitheftActivationStep();
        OperationErrorStep antitheftActivationError = new OperationErrorStep("antitheft_activate_operation_error");

        // The flow always starts at PIN creation.
        setInitialStep(createPinStep);
        addTransition(createPinStep, -1, antiTheftConnectStep);
        addReturnTransition(antiTheftConnectStep, 0, createPinStep);
        addTransition(antiTheftConnectStep, -1, grantPermissionsStep);
        // grantPermissionsStep and grantUsageStatsStep have no return transitions of their own.
        addTransition(grantPermissionsStep, -1, grantUsageStatsStep);
        addTransition(grantUsageStatsStep, -1, grantOverlayPermissionStep);
        addTransition(grantOverlayPermissionStep, -1, usageStatsStep);
        // Going back from the overlay step skips grantUsageStatsStep and lands on
        // grantPermissionsStep.
        addReturnTransition(grantOverlayPermissionStep, 0, grantPermissionsStep);
        addReturnTransition(grantOverlayPermissionStep, -100, grantPermissionsStep);
        addTransition(usageStatsStep, -1, grantDeviceAdminStep);
        addReturnTransition(usageStatsStep, 0, grantOverlayPermissionStep);
        addReturnTransition(usageStatsStep, -100, grantOverlayPermissionStep);
        addTransition(grantDeviceAdminStep, -1, deviceAdminStep);
        addReturnTransition(grantDeviceAdminStep, 0, usageStatsStep);
        addReturnTransition(grantDeviceAdminStep, -100, usageStatsStep);
        addReturnTransition(deviceAdminStep, 0, grantDeviceAdminStep);
        addReturnTransition(deviceAdminStep, -100, grantDeviceAdminStep);
        addTransition(deviceAdminStep, -1, additionalPermissionStep);
        addReturnTransition(additionalPermissionStep, 0, deviceAdminStep);
        addReturnTransition(additionalPermissionStep, -100, deviceAdminStep);
        addTransition(additionalPermissionStep, -1, grantRequiredBackgroundRestrictionsStep);
        addReturnTransition(grantRequiredBackgroundRestrictionsStep, 0, additionalPermissionStep);
        addReturnTransition(grantRequiredBackgroundRestrictionsStep, -100, additionalPermissionStep);
        addTransition(grantRequiredBackgroundRestrictionsStep, -1, trustedSimStep);
        // The trusted SIM and trusted contact steps return straight to createPinStep, not to the
        // step before them.
        addReturnTransition(trustedSimStep, 0, createPinStep);
        addReturnTransition(trustedSimStep, -100, createPinStep);
        addTransition(trustedSimStep, -1, trustedContactStep);
        addReturnTransition(trustedContactStep, 0, createPinStep);
        addReturnTransition(trustedContactStep, -100, createPinStep);
        addTransition(trustedContactStep, -1, finishStep);
        // Here -100 is a forward transition to the error step, not a return.
        addTransition(finishStep, -100, antitheftActivationError);
        addReturnTransition(finishStep, 0, trustedContactStep);
        addReturnTransition(antitheftActivationError, 0, trustedContactStep);
        // From the error step, 3 retries finishStep and 0 goes back to the trusted contact step.
        addReturnTransition(antitheftActivationError, 3, finishStep);
        // -1 from finishStep is the only exit of this flow.
        addExitTransition(finishStep, -1);
    }
}
