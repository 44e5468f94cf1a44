package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * Startup step offered after Android's auto backup restored the app's data (the restore leaves
 * the upgrade marker, GoogleAutoBackupAgentHelper). Its page restores (result 1) or skips (-1).
 */
@AnalyticsName("Google auto restore")
public class GoogleAutoRestoreStep extends BaseStepActivity {
    @Override
    public boolean shouldShow() {
        return UpgradeMigration.hasUpgradeMarker();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("ID_GOOGLE_AUTO_RESTORE_STEP");
    }
}
