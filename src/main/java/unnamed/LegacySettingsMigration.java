/*
 * Moves values stored under legacy keys into their current settings during an upgrade, then
 * deletes most of the legacy keys. onUpgrade picks which steps run from oldVersion alone. Each
 * step checks hasValue first, so a key that was never stored leaves its target untouched. Single
 * values move through SettingsAccess2, while removals and list rewrites go through the store from
 * getSettings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Migrates legacy settings to their current form.
 */
public class LegacySettingsMigration extends BaseComponent2 {
    /**
     * Legacy keys read and then removed by the migrations below; scanHourSetting's value is passed
     * to setTimeMinutes in saveScheduledScan.
     */
    public final Preference<Integer> scanHourSetting = new Preference<>("ANTIVIRUS_SCHEDULED_SCAN_AT_HOUR", Integer.class, 720);
    public final Preference<Integer> scanDaysSetting = new Preference<>("ANTIVIRUS_SCHEDULED_SCAN_DAYS", Integer.class, 0);
    public final Preference<String> dbUpdateServerSetting = new Preference<>("ANTIVIRUS_DB_UPDATE_SERVER", String.class, "");
    public final Preference<String> defaultResolveActionSetting = new Preference<>("ANTIVIRUS_DEFAULT_RESOLVE_ACTION", String.class, "");
    public final Preference<Boolean> charonActiveSetting = new Preference<>("CHARON_ACTIVE", Boolean.class, false);
    public final Preference<Long> databaseLastCheckSetting = new Preference<>("ANTIVIRUS_DATABASE_LAST_CHECK", Long.class, 0L);

    /**
     * The settings store the legacy keys are removed from and the lists rewritten in.
     */
    public SettingsRepository2 getSettings() {
        return getComponent();
    }

    /**
     * newVersion is not read. oldVersion 0 runs every step, 1 to 3 run only migrateLastUpdateTime,
     * and anything above 3 runs nothing.
     */
    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // Order matters. migrateDatabaseLastCheck writes updaterLastUpdateTime, and when oldVersion is 0,
        // migrateLastUpdateTime below then copies that value.
        if (oldVersion == 0) {
            migrateProtectionModes();
            saveScheduledScan();
            migrateUpdateSources();
            migrateUpdateServer();
            migrateCharonActive();
            migrateDatabaseLastCheck();
            migrateLegacyBooleanSetting();

            // The default resolve action key is dropped without its value being copied anywhere.
            getSettings().removeValue(defaultResolveActionSetting);
        }

        if (oldVersion <= 3) {
            migrateLastUpdateTime();
        }
    }

    /**
     * Fills updaterLastSuccessUpdateTime from updaterLastUpdateTime only when the success time has
     * no stored value, so an existing success time is never overwritten.
     */
    public final void migrateLastUpdateTime() {
        Preference<Long> lastSuccessTime = AppSettings2.updaterLastSuccessUpdateTime;
        if (!SettingsAccess2.hasValue(lastSuccessTime)) {
            Long lastUpdateTime = SettingsAccess2.getValue(AppSettings2.updaterLastUpdateTime);
            SettingsAccess2.putValue(lastSuccessTime, lastUpdateTime);
        }
    }

    /**
     * Rebuilds ignoreThreatsList from its stored entries: each entry is read as a SettingsStore
     * and turned into a ThreatItem, and the whole list is replaced in one call.
     */
    public final void migrateUpdateSources() {
        Preference<ThreatItem> updateSource = AntivirusSettings2.ignoreThreatsList;
        if (SettingsAccess2.hasValue(updateSource)) {
            List<SettingsStore> oldItems = getSettings().getListObjects(updateSource);
            // Sized to the old list because each old entry yields exactly one new item.
            List<ThreatItem> newItems = new ArrayList<>(oldItems.size());

            for (SettingsStore oldItem : oldItems) {
                String extension = oldItem.getString("10003");
                // Example: an entry whose "10003" string is blank gives a ThreatItem built from
                // its "10002" string with the flag false, while a non-blank "10003" string is used
                // as is with the flag true; the "10000" string is the second argument either way.
                boolean isPackage = true;

                if (StringUtils2.isBlank(extension)) {
                    isPackage = false;
                    extension = oldItem.getString("10002");
                }

                newItems.add(new ThreatItem(
                        extension,
                        oldItem.getString("10000"),
                        isPackage
                ));
            }

            getSettings().replaceList(AntivirusSettings2.ignoreThreatsList, newItems);
        }
    }

    /**
     * Moves the legacy last-check time into updaterLastUpdateTime, then deletes the legacy key.
     */
    public final void migrateDatabaseLastCheck() {
        if (SettingsAccess2.hasValue(databaseLastCheckSetting)) {
            Long date = SettingsAccess2.getValue(databaseLastCheckSetting);

            SettingsAccess2.putValue(AppSettings2.updaterLastUpdateTime, date);

            getSettings().removeValue(databaseLastCheckSetting);
        }
    }

    /**
     * Copies the flag to liveGridFeedbackEnabled (the "charon" upload of samples) and deletes the legacy key.
     */
    public final void migrateCharonActive() {
        if (SettingsAccess2.hasValue(charonActiveSetting)) {
            Boolean active = SettingsAccess2.getValue(charonActiveSetting);

            SettingsAccess2.putValue(AntivirusSettings2.liveGridFeedbackEnabled, active);

            getSettings().removeValue(charonActiveSetting);
        }
    }

    /**
     * Copies the legacy unwanted content setting to the new one, if it exists.
     */
    public final void migrateLegacyBooleanSetting() {
        // Unlike the other migrations, the source key detectUnwantedApplications is left in place
        // after copying.
        if (SettingsAccess2.hasValue(AntivirusSettings2.detectUnwantedApplications)) {
            SettingsAccess2.putValue(
                    AppSettings2.detectUnwantedContent,
                    SettingsAccess2.getValue(AntivirusSettings2.detectUnwantedApplications));
        }
    }

    public final void migrateProtectionModes() {
        // every stored mode other than 2 is reset to 1
        Preference<Integer> realtimeSetting = AntivirusSettings2.scannerLevel;
        // An unset key stays unset rather than being forced to 1.
        if (SettingsAccess2.hasValue(realtimeSetting)) {
            if (SettingsAccess2.<Integer>getValue(realtimeSetting) != 2) {
                SettingsAccess2.putValue(realtimeSetting, 1);
            }
        }

        // The same rule is applied to the automatic-scan level.
        Preference<Integer> documentSetting = AntivirusSettings2.scannerLevelAutomaticScans;
        if (SettingsAccess2.hasValue(documentSetting)) {
            if (SettingsAccess2.<Integer>getValue(documentSetting) != 2) {
                SettingsAccess2.putValue(documentSetting, 1);
            }
        }
    }

    /**
     * Combines the two legacy schedule keys into one ScanSchedule stored under scheduledScan. If
     * only one key is stored, only its setter is called, so the other field keeps whatever a new
     * ScanSchedule starts with.
     */
    public final void saveScheduledScan() {
        if (SettingsAccess2.hasValue(scanHourSetting)
                || SettingsAccess2.hasValue(scanDaysSetting)) {
            ScanSchedule scanSchedule = new ScanSchedule();

            if (SettingsAccess2.hasValue(scanDaysSetting)) {
                scanSchedule.setDays(SettingsAccess2.getValue(scanDaysSetting));
            }

            if (SettingsAccess2.hasValue(scanHourSetting)) {
                scanSchedule.setTimeMinutes(SettingsAccess2.getValue(scanHourSetting));
            }

            SettingsAccess2.putValue(AntivirusSettings2.scheduledScan, scanSchedule);

            // Both keys are removed even when only one of them was stored.
            getSettings().removeValue(scanHourSetting);
            getSettings().removeValue(scanDaysSetting);
        }
    }

    /**
     * Maps the legacy server string to a modulesUpdateServer type: the fixed default address gives
     * 0, "prelease" gives 1, and any other non-blank string is saved as an UpdateMirror URL and
     * gives 2.
     */
    public final void migrateUpdateServer() {
        if (SettingsAccess2.hasValue(dbUpdateServerSetting)) {
            String updateServer = SettingsAccess2.getValue(dbUpdateServerSetting);
            // -1 marks no match, so a blank string leaves both modulesUpdateServer and
            // updateMirror unchanged.
            int updateServerType = -1;

            if ("http://update.vendor.example/mobile/ema".equals(updateServer)) {
                updateServerType = 0;
            } else if ("prelease".equals(updateServer)) {
                updateServerType = 1;
            } else if (!StringUtils2.isBlank(updateServer)) {
                UpdateMirror updateMirror = new UpdateMirror();
                updateMirror.setUrl(updateServer);

                SettingsAccess2.putValue(AntivirusSettings2.updateMirror, updateMirror);
                updateServerType = 2;
            }

            if (updateServerType != -1) {
                SettingsAccess2.putValue(AppSettings2.modulesUpdateServer, updateServerType);
            }
        }
    }
}
