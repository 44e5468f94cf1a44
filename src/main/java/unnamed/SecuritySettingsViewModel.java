/*
 * View-model facade whose every method looks up the ScanRepository through getRouter and forwards
 * to it; nothing is cached, so each call repeats the lookup. Public names differ from the
 * repository calls they reach: getFeatureState returns the scan count, setNotificationsEnabled
 * sets the running flag, addItem adds a scan result and setMode sets the scan level.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public class SecuritySettingsViewModel extends ComponentBase {

    public final ScanRepository getSettingsManager() {
        return getRouter(ScanRepository.class);
    }

    public LiveData<List<LockedAppInfo>> getItemsLiveData() {
        return getSettingsManager().getScanResults();
    }

    public int getFeatureState() {
        return getSettingsManager().getScanCount();
    }

    public boolean isEnabled() {
        return getSettingsManager().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getSettingsManager().setEnabled(enabled);
    }

    public void setNotificationsEnabled(boolean value) {
        getSettingsManager().setRunning(value);
    }

    public void addItem(LockedAppInfo item) {
        getSettingsManager().addScanResult(item);
    }

    public void setMode(int modeId) {
        getSettingsManager().setScanLevel(modeId);
    }
}
