/*
 * Works out one real-time scanner status from several settings and publishes it, together with a
 * derived status type, to ScanSettings2. onStartup passes this handler and the watched keys to
 * EventBus3, then computes the initial status. The @Handler annotation also ties
 * refreshProtectionStatus to a ScanSettings2 key.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ProtectionStatusUpdater extends MainEventHandler {

    @Override
    public void onStartup() {
        EventBus3.sendWithOptions(this, SettingsKeys8.stateChanged,
                FeatureSettings4.featureEnabled,
                SettingsKeys5.flagOverride,
                SettingKeys5.objectSettingOne,
                ApplicationEvents.flagEnabled,
                SettingKeys5.intSettingOne,
                SettingKeys5.intSettingTwo,
                PreferenceKeys2.watchedSetting,
                PreferenceKeys2.watchedState,
                PreferenceKeys2.UPDATE_INFO_SETTING,
                PreferenceKeys2.KEY_SETTING,
                SettingsKeys8.idKey,
                SettingKeys4.sSecondaryKey);
        // Run once at startup, so the status is published even before any watched key changes.
        refreshProtectionStatus();
    }

    @Handler(declaredIn = ScanSettings2.class, key = "${566}")
    public void refreshProtectionStatus() {
        // The first match wins, in this order: premium required, turned off, attention required,
        // information, then normal.
        AttentionStatus realTimeScannerStatus = AttentionStatus.NORMAL;

        if (ActiveUser.isPremiumRequired()) {
            realTimeScannerStatus = AttentionStatus.PREMIUM_REQUIRED;
        } else if (EventBus3.getParams(FeatureSettings4.featureEnabled) == Boolean.FALSE) {
            realTimeScannerStatus = AttentionStatus.TURNED_OFF;
        } else if (EventBus3.getParams(SettingsKeys5.flagOverride) == Boolean.TRUE &&
                EventBus3.createTask(PropertyDefinitions.intProperty).getResult() > 0) {
            realTimeScannerStatus = AttentionStatus.ATTENTION_REQUIRED;
        } else if (EventBus3.getParams(ApplicationEvents.flagEnabled) == Boolean.TRUE &&
                EventBus3.createTask(PreferenceKeys3.settingFlag).getResult()) {
            realTimeScannerStatus = AttentionStatus.INFORMATION;
        }

        // Both settings are written only if their values changed. The mode setting always follows
        // the scanner status through toStatusType.
        EventBus3.updateParamsIfChanged(ScanSettings2.scanSetting, realTimeScannerStatus);
        EventBus3.updateParamsIfChanged(ScanSettings2.scanModeSetting, realTimeScannerStatus.toStatusType());
    }

}
