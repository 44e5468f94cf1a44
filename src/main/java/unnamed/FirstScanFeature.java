/*
 * Ties a feature's enablement to settings and to first-scan results. When a non-deep scan
 * triggered as FIRST_SCAN is reported and the security-audit setting has no stored value yet, it
 * creates a task setting settingToggleA to TRUE. Enablement follows whether ActiveUser is present.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class FirstScanFeature extends AbstractEnablementController {

    public FirstScanFeature() {
        super(SecurityAuditSettings.securityAuditActive, FeatureSettings4.featureEnabled, PreferenceKeys3.settingToggleA);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${402}")
    public void onFirstScanStarted(ScanResult3 result) {
        if (!result.isDeepScan() && ScanResult3.ScanTrigger.FIRST_SCAN == result.getTrigger()) {
            if (!SettingsAccess2.hasValue(SecurityAuditSettings.securityAuditActive)) {
                EventBus3.createTaskWithParams(PreferenceKeys3.settingToggleA, Boolean.TRUE);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return ActiveUser.isPresent();
    }
}
