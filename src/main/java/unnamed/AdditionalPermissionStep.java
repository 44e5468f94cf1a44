package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

import java.util.List;

/**
 * Anti-theft setup step 10, after the device admin (step 8) and before the trusted SIM and trusted
 * contact steps (11, 12): while the permission those two need beyond the runtime permissions of
 * step 3 is missing (Feature.ANTITHEFT_CONTACTS: reading the contacts, which the trusted contact
 * page asks for too), it shows the permission page for it ("antitheft_grant_contacts_permissions",
 * StartupPermissionPage of that feature); with it granted the step is passed over.
 */
@AnalyticsName("Step 10 - Grant contacts permission")
public class AdditionalPermissionStep extends BaseStepActivity {

    public static final String PAGE_ID = "antitheft_grant_contacts_permissions";

    @Override
    public boolean shouldShow() {
        List<ReportEvent2> permissions = FeaturePermissions.getInstance().forFeature(Feature.ANTITHEFT_CONTACTS).getItems();
        return !getViewModel2(PermissionRules.class).hasAllPermissions(permissions);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId(PAGE_ID);
    }
}
