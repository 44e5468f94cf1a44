package unnamed;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * Startup step offered after Android's auto backup restored the app's data (the restore leaves
 * the upgrade marker, GoogleAutoBackupAgentHelper). Its page restores (result 1) or skips (-1).
 * Either answer clears the marker, so the migration and this step come once per restore; going
 * back (0) leaves it.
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

    @Override
    public void onStepResult(int resultCode, @Nullable Object data) {
        if (resultCode == 1 || resultCode == -1) {
            UpgradeMigration.deleteUpgradeMarker();
        }
        super.onStepResult(resultCode, data);
    }
}
