/*
 * View model that reads and writes feature flags through three back ends. A property store holds
 * the flag and mode keys, a license component takes queued setting commands, and routed
 * controllers report session and SIM state. Two handled setting events post to refreshTrigger,
 * which observers use as a signal to reload.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class SecurityStatusViewModel extends ComponentBase implements EventSubscriber {
    /**
     * Carries no data; only the fact that a value was posted matters, hence Void and null.
     */
    public MutableLiveValue<Void> refreshTrigger = new MutableLiveValue<>();

    public SecurityStatusViewModel() {
        // Registering is what lets the @Handler methods below receive their events.
        getLicenseComponent().register(this);
    }

    public LiveData<Void> getRefreshTrigger() {
        return refreshTrigger;
    }

    public boolean isSessionValid() {
        ScanStateSource iScanSessionState = getRouter(ScanStateSource.class);
        // A missing router counts as no running session rather than an error.
        return iScanSessionState != null && iScanSessionState.isRunning();
    }

    public void setPrimaryFlag(boolean value) {
        getSettingsStore().put(ConnectedHomeStates.PRIMARY_FLAG, value);
    }

    public void setKeyConverterEnabled(boolean value) {
        // Queued through the license component instead of written to the property store, unlike
        // the flag and mode setters.
        getLicenseComponent().enqueueWith(PropertyKeys3.booleanToKeyConverter, value);
    }

    public void setSecondaryMode(int value) {
        getSettingsStore().put(ConnectedHomeStates.SECONDARY_MODE, value);
    }

    public void setPrimaryMode(int value) {
        getSettingsStore().put(ConnectedHomeStates.PRIMARY_MODE, value);
    }

    public void setActiveIdEnabled(boolean value) {
        getLicenseComponent().enqueueWith(SettingsKeys7.activeToId, value);
    }

    public void setSecondaryFlag(boolean value) {
        getSettingsStore().put(ConnectedHomeStates.SECONDARY_FLAG, value);
    }

    @Handler(declaredIn = AntiphishingSettings.class, key = "${195}")
    private void onStatusChanged(boolean value) {
        // Both handlers ignore the new value and only signal observers to re-read state.
        refreshTrigger.postValue(null);
    }

    @Handler(declaredIn = AntiphishingSettings.class, key = "${196}")
    private void onSettingChanged(boolean value) {
        refreshTrigger.postValue(null);
    }

    public boolean isConnectionAllowed() {
        return getRouter(SimMatchingController.class).isEnabled();
    }

    public boolean isPrimaryFlagSet() {
        // Boolean.TRUE.equals turns a missing value into false.
        return Boolean.TRUE.equals(getSettingsStore().get(ConnectedHomeStates.PRIMARY_FLAG));
    }

    public boolean isAutoUpdateEnabled() {
        return Boolean.TRUE.equals(getLicenseComponent().receive(AntiphishingSettings.ALLOW_BROWSER_CHECK));
    }

    public boolean hasActiveSession() {
        ScanStateSource iScanSessionState = getRouter(ScanStateSource.class);
        return iScanSessionState != null && iScanSessionState.isEnabledState();
    }

    public int getSecondaryMode() {
        // The stored value is unboxed to int, so the key is expected to hold a number.
        return getSettingsStore().get(ConnectedHomeStates.SECONDARY_MODE);
    }

    public boolean canUseLocation() {
        // From API 29 location use is allowed without further checks. Below 29, the SIM protection
        // state must be both available and active.
        return AndroidVersion.isAtLeast(29) ||
                (getStateStore().isAvailable() && getStateStore().isActive());
    }

    public int getPrimaryMode() {
        return getSettingsStore().get(ConnectedHomeStates.PRIMARY_MODE);
    }

    public void setTertiaryFlag(boolean value) {
        getSettingsStore().put(ConnectedHomeStates.TERTIARY_FLAG, value);
    }

    public final SimProtectionState getStateStore() {
        return getViewModel2(SimProtectionState.class);
    }

    public boolean isTertiaryFlagSet() {
        return Boolean.TRUE.equals(getSettingsStore().get(ConnectedHomeStates.TERTIARY_FLAG));
    }

    /**
     * Whether the owner's contact details are shown on the lock screen (ItemListHandler's ${852}).
     */
    public boolean isFlagD() {
        // Sends a query and reads its result directly; a null result reads as false.
        return Boolean.TRUE.equals(getLicenseComponent().enqueue(SettingsKeys7.flagFromId).getResult());
    }

    public boolean isSecondaryFlagSet() {
        return Boolean.TRUE.equals(getSettingsStore().get(ConnectedHomeStates.SECONDARY_FLAG));
    }

    /**
     * Resolved on each call rather than cached.
     */
    public final PropertyStoreAdapter getSettingsStore() {
        return getViewModel2(PropertyStoreAdapter.class);
    }
}
