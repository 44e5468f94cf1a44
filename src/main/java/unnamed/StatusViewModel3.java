/*
 * Exposes device, count and risk item state as LiveData backed by SettingsStorage, and writes scan
 * and protection toggles back to it. The constructor registers the object with SettingsStorage for
 * the @Handler updates. Devices and count load on first read and are refreshed when the count
 * update arrives. Risk items are re-read on every getRiskItems call. Each scan toggle also adjusts
 * the protection flag.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

public class StatusViewModel3 extends ComponentBase implements EventSubscriber {

    /**
     * None of these three holds a value until first loaded; getDevices and getCount rely on that
     * null to decide when to load.
     */
    public MutableLiveValue<List<DeviceStatus>> devices = new MutableLiveValue<>();
    public MutableLiveValue<Integer> count = new MutableLiveValue<>();
    public MutableLiveValue<List<RetryCounter>> riskItems = new MutableLiveValue<>();

    public StatusViewModel3() {
        getViewModel2(SettingsStorage.class).register(this);
    }

    public void setAutoUpdateEnabled(boolean state) {
        getViewModel2(SettingsStorage.class).enqueueWith(SettingsKeys5.settingToggle, state);

        // Protection is switched off only when this toggle goes off and auto scan is not allowed;
        // every other case switches it on if it is off, e.g. state false with auto scan allowed
        // still enables protection.
        if (!state && !isAutoScanAllowed()) {
            setProtectionEnabled(false);
        } else if (!isProtectionOn()) {
            setProtectionEnabled(true);
        }
    }

    public void setScheduledScanEnabled(boolean state) {
        getViewModel2(SettingsStorage.class).enqueueWith(PreferenceKeys3.settingToggleB, state);

        // Same rule as setAutoUpdateEnabled, with the wifi scan permission as the deciding flag.
        if (!state && !isWifiScanAllowed()) {
            setProtectionEnabled(false);
        } else if (!isProtectionOn()) {
            setProtectionEnabled(true);
        }
    }

    public void setProtectionEnabled(boolean state) {
        getViewModel2(SettingsStorage.class).enqueueWith(PreferenceKeys3.settingToggleA, state);
    }

    public LiveData<List<RetryCounter>> getRiskItems() {
        // Re-reads the stored list on every call, posts it and returns the same LiveData.
        riskItems.postValue(getViewModel2(SettingsStorage.class).receive(SettingKeys4.sListKey));
        return riskItems;
    }

    public LiveData<List<DeviceStatus>> getDevices() {
        // Loads only while there is no value yet; later refreshes come from onUpdateCount.
        if (devices.getValue() == null) {
            loadDevices();
        }

        return devices;
    }

    public LiveData<Integer> getCount() {
        if (count.getValue() == null) {
            // The count comes from the stored integer property, read through
            // enqueue(...).getResult().
            count.postValue(getViewModel2(SettingsStorage.class).enqueue(PropertyDefinitions.intProperty).getResult());
        }

        return count;
    }

    public boolean isWifiScanAllowed() {
        return getViewModel2(SettingsStorage.class).receive(ApplicationEvents.flagEnabled);
    }

    public boolean isAutoScanAllowed() {
        return getViewModel2(SettingsStorage.class).receive(SettingsKeys5.flagOverride);
    }

    public boolean isProtectionOn() {
        return getViewModel2(SettingsStorage.class).receive(FeatureSettings4.featureEnabled);
    }

    @Handler(declaredIn = SettingKeys5.class, key = "${313}")
    public void onUpdateCount() {
        count.postValue(getViewModel2(SettingsStorage.class).enqueue(PropertyDefinitions.intProperty).getResult());
        loadDevices();
    }

    @Handler(declaredIn = SettingKeys4.class, key = "${284}")
    public void onRiskItemsChanged(List<RetryCounter> updatedRiskItems) {
        riskItems.postValue(updatedRiskItems);
    }

    public void startScan() {
        // startScan and stopScan differ only in the key passed to isDone.
        getViewModel2(SettingsStorage.class).isDone(SettingKeys4.sSecondaryKey);
    }

    public void stopScan() {
        getViewModel2(SettingsStorage.class).isDone(SettingKeys4.sPrimaryKey);
    }

    public final void loadDevices() {
        // Keeps only devices whose isAvailable is true; an empty result is still posted as an
        // empty list, not null.
        DeviceStatus[] allDeviceStatus = ValueRegistry.getInstance().getAllValues();
        List<DeviceStatus> devicesTemp = new ArrayList<>();

        for (DeviceStatus deviceStatus : allDeviceStatus) {
            if (deviceStatus.isAvailable()) {
                devicesTemp.add(deviceStatus);
            }
        }

        devices.postValue(devicesTemp);
    }
}
