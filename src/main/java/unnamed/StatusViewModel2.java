/*
 * Exposes a cached timestamp as live data and answers settings, license, device and connection
 * queries for its observers. The timestamp comes from AppSettings2.lastLicenseSync; it is read
 * once in the constructor and again only when refreshTimestamp runs. Every other getter queries
 * its source afresh on each call.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public class StatusViewModel2 extends BankingStatusViewModel {
    public final MutableLiveValue<Long> timestamp;

    public StatusViewModel2() {
        // The value is set during construction so observers get a timestamp without waiting for a
        // refresh.
        MutableLiveValue<Long> nonNullState = new MutableLiveValue<>();
        this.timestamp = nonNullState;
        nonNullState.setValue(getCurrentTimestamp());
    }

    public int getSavedIntValue() {
        return getViewModel2(TaskQueueAdapter.class).enqueue(PropertyDefinitions2.integerProperty).getResult().intValue();
    }

    public Long getCurrentTimestamp() {
        return SettingsAccess2.getValue(AppSettings2.lastLicenseSync);
    }

    public LiveData<Long> getTimestampLiveData() {
        return this.timestamp;
    }

    public CharSequence getStatusText() {
        return EventBus3.createTask(PropertyDefinitions2.charSequenceProperty).getResult();
    }

    public LiveData<Void> getConnectionStateLiveData() {
        return getRouter(ConnectionStateSource.class).getStateEvents();
    }

    public CharSequence getDeviceDescription() {
        return ActiveUser.getInstance().getDescription();
    }

    public boolean isFeatureAvailable() {
        // True only for a free license with the primary flag on, the secondary flag off and the
        // scan controller not connected; the first false check ends evaluation, so later lookups
        // are skipped.
        return getViewModel2(LicenseState2.class).isFreeLicense()
                && getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.primaryFlag).booleanValue()
                && !getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.secondaryFlag).booleanValue()
                && !getPresenter(ScanController2.class).isConnected();
    }

    public boolean isSettingEnabled() {
        return EventBus3.createTask(PropertyDefinitions2.secondBooleanProperty).getResult().booleanValue();
    }

    public boolean isTestDevice() {
        return ActiveUser.isTestMode() || ActiveUser.isTestEnvironment();
    }

    public boolean isNotificationsEnabled() {
        return EventBus3.createTask(PropertyDefinitions2.booleanProperty).getResult().booleanValue();
    }

    public boolean isAnyFeatureActive() {
        // Returns the premium-expired state from LicenseState2 and checks no features.
        return getViewModel2(LicenseState2.class).isPremiumExpired();
    }

    public void refreshTimestamp() {
        if (this.timestamp != null) {
            // Pushes a fresh read to the observers of getTimestampLiveData.
            this.timestamp.setValue(getCurrentTimestamp());
        }
    }

    public boolean isAutoUpdateEnabled() {
        return EventBus3.createTask(PropertyDefinitions2.thirdBooleanProperty).getResult().booleanValue();
    }

    public boolean isProtectionActive() {
        return getViewModel2(LicenseState2.class).hasOwnStorage();
    }
}
