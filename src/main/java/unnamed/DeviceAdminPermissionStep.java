package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * Asks for Do Not Disturb access (the siren must sound on a silenced phone) between the usage
 * statistics and the device admin steps of the anti-theft setup. Shown only while that
 * permission is required and not granted; a missing component counts as satisfied.
 */
@AnalyticsName("Step 7 - Grant do not disturb access")
public class DeviceAdminPermissionStep extends BaseStepActivity {

    public final boolean isStepSatisfied() {
        DndPermissionStep step = getRouter(DndPermissionStep.class);
        return step == null || !step.isRequired() || step.isGranted();
    }

    @Override
    public boolean shouldShow() {
        return !isStepSatisfied();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("antitheft_grant_access_notification_policy_permission");
    }
}
