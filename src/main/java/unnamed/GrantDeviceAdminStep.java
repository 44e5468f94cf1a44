/*
 * Setup step that appears only while the stored DEVICE_ADMIN setting is not true, and on entry
 * shows the device admin permission page.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 8 - Grant device admin permission")
public class GrantDeviceAdminStep extends BaseStepActivity {

    public final boolean isAdminGranted() {
        // A null result counts as not granted, so the step is shown.
        return Boolean.TRUE.equals(getViewModel2(SettingsStorage.class)
                .enqueue(BaseKeys.DEVICE_ADMIN).getResult());
    }

    @Override
    public boolean shouldShow() {
        return !isAdminGranted();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("antitheft_grant_device_admin_permission");
    }
}
