package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Thin wrapper over ScanRepository.
 */
public class SecuritySettingsViewModel extends ComponentBase {

    /**
     * Looks up the component again on every call; nothing is cached here.
     */
    public final ScanRepository getSettingsManager() {
        return getRouter(ScanRepository.class);
    }

    public LiveData<List<SettingsItem>> getItemsLiveData() {
        return getSettingsManager().getItems();
    }

    public int getFeatureState() {
        return getSettingsManager().getFeatureState();
    }

    public boolean isEnabled() {
        return getSettingsManager().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getSettingsManager().setEnabled(enabled);
    }

    public void setNotificationsEnabled(boolean value) {
        getSettingsManager().setNotificationsEnabled(value);
    }

    public void addItem(SettingsItem item) {
        getSettingsManager().addItem(item);
    }

    public void setMode(int modeId) {
        getSettingsManager().setMode(modeId);
    }
}
