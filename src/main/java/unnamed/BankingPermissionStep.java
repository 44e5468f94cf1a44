/*
 * Onboarding step for the banking protection runtime-permission page. It appears only on Android
 * 10 (Q) or later, and only while that feature's permissions are not all granted. On entry it
 * shows the page with a fixed page key.
 */
package unnamed;

import android.os.Build;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

import java.util.List;

@AnalyticsName("Step 2 - Grant runtime permissions")
public class BankingPermissionStep extends BaseStepActivity {

    /**
     * Reads the banking protection feature's item list from the feature registry and asks the
     * PermissionRules component whether every item's permission is granted.
     */
    public final boolean isBankingProtectionGranted() {
        FeaturePermissions featureRegistry = FeaturePermissions.getInstance();
        ProtoMessage2 bankingProtectionModule = featureRegistry.forFeature(Feature.BANKING_PROTECTION);
        List<ReportEvent2> bankingProtectionEvents = bankingProtectionModule.getItems();
        PermissionRules permissionManager = getViewModel2(PermissionRules.class);
        boolean isGranted = permissionManager.hasAllPermissions(bankingProtectionEvents);
        return isGranted;
    }

    @Override public boolean shouldShow()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isBankingProtectionGranted();
    }

    @Override public void onEnter()
    {
        super.onEnter();
        showPage("PK_BP_RUNTIME_PERMISSION");
    }

}
