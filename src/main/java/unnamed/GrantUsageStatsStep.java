package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

import java.util.List;

/**
 * Anti-theft setup step 4, right after the runtime permissions (step 3) and before the overlay
 * permission (step 5): while a device location permission of anti-theft (Feature
 * ANTITHEFT_DEVICE_LOCATION: location and background location) is missing, it shows the page that
 * asks for it ("antitheft_background_location_page", the one page of the anti-theft wizard that no
 * other step shows); with them granted the step is passed over. Written in the form of step 3
 * (AntitheftGrantPermissionsStep).
 */
@AnalyticsName("Step 4 - Grant background location permission")
public class GrantUsageStatsStep extends BaseStepActivity {

    @Override
    public boolean shouldShow() {
        List<ReportEvent2> permissions = FeaturePermissions.getInstance().forFeature(Feature.ANTITHEFT_DEVICE_LOCATION).getItems();
        return !getViewModel2(PermissionRules.class).hasAllPermissions(permissions);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_background_location_page");
    }
}
