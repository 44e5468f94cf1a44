/*
 * Registry of preference objects keyed by each preference's getKey(). getAll fills it with a fixed
 * default set on first use while it is empty, then returns the live map itself. Callers therefore
 * see, and can change, the registry directly. Registering a preference whose key is already
 * present replaces the earlier one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

    /**
     * A HashMap, so iteration order does not follow registration order.
     */
    public Map<String, Preference<?>> registry = new HashMap<>();

    /**
     * An empty argument list adds nothing. A null element throws when its key is read.
     */
    public final void register(Preference<?>... preferenceArr) {
        for (Preference<?> preference : preferenceArr) {
            registry.put(preference.getKey(), preference);
        }
    }

    public Map<String, Preference<?>> getAll() {
        // Defaults are loaded only while nothing is registered. If register() was called first
        // with any preference, getAll returns only those and no defaults.
        if (registry.isEmpty()) {
            registerDefaults();
        }
        return registry;
    }

    public final void registerDefaults() {
        // A non-empty registry returns at once, so defaults never overwrite entries already
        // present or get registered a second time.
        if (!registry.isEmpty()) {
            return;
        }
        // List order matters only for duplicate keys, where the last one listed wins.
        // UpgradeSettings.* and FeatureSettings.* (fields of holders the first commit lacks, named only by
        // their obfuscated names) are not registered: which preferences they were cannot be told.
        register(AntivirusSettings2.realTimeProtection, AntivirusSettings2.liveGridFeedbackEnabled, AntivirusSettings2.liveGridReputationEnabled, AntivirusSettings2.dbUpdateServer, AppSettings2.modulesUpdateServer, AntivirusSettings2.updateMirror, AntivirusSettings2.detectUnwantedApplications, AppSettings2.detectUnwantedContent, AppSettings2.antivirusDetectUnsafeApplications, AntivirusSettings2.scannerLevelAutomaticScans, AntivirusSettings2.scannerLevel, AntivirusSettings2.scheduledScan, AntivirusSettings2.scanWhileCharging, AntivirusSettings2.activeScheduledScan, AntivirusSettings2.ignoreThreatsList, AntivirusSettings2.removableMediaAction, AntispamSettings.antispamActive, AntispamSettings.ruleList, AntiTheftKeys.ACTIVE_SIM_MATCHING, AntiTheftKeys.TRUSTED_CONTACT_LIST, AntiTheftKeys.TRUSTED_SIM_LIST, PrefKeys.antiphishingActive, AppSettings2.permissionNotificationAccessibility, AppLockSettings.appLockEnabled, AppLockSettings.appLockNonCategorizedPackages, AppLockSettings.appLockProtectedPackages, AppLockSettings.appLockShowSuggestionDialog, AppLockSettings.appLockNightModeEnabled, AppLockSettings.sessionExpirationType, AppLockSettings.appLockIntruderAlertEnabled, BankingProtectionSettings.bankingProtectionEnabled, BankingProtectionSettings.protectedPackages, BankingProtectionSettings.setupFinished, BankingProtectionSettings.ignoredWifi, BankingProtectionSettings.ignoreRootIssue, BankingProtectionSettings.unsafeLaunchCounter, BankingProtectionSettings.unsafeLaunchNotificationSuppressed, BankingProtectionSettings.safeLauncherIconEnabled, AppSettings2.analyticsStatsActive, AppSettings2.permanentIconEnabled, AppSettings2.userEmail, AppSettings2.userCountry, AppSettings2.settingsMasterPassword, AppSettings2.settingsVersion, AppSettings2.userConsentAccepted, AppSettings2.promoCodeAllowed, AppSettings2.applicationLanguage, AppSettings2.errorsReportingEnabled, AppSettings2.enableSendNetworkSnapshots, DeviceAuditSettings.deviceAuditDataRoamingActive, DeviceAuditSettings.appAuditActive, DeviceAuditSettings.deviceAuditNfcActive, DeviceAuditSettings.deviceAuditCellularRoamingActive, DeviceAuditSettings.deviceAuditActive, DeviceAuditSettings.deviceAuditMemoryActive, DeviceAuditSettings.deviceAuditUnknownSourcesActive, DeviceAuditSettings.deviceAuditGpsActive, DeviceAuditSettings.deviceAuditDebugModeActive, DeviceAuditSettings.deviceAuditDeviceIsRooted, DeviceAuditSettings.deviceAuditWifiActive, DeviceAuditSettings.deviceAuditLocationServicesActive, SecurityAuditSettings.securityAuditActive, AppSettings.showBenefitsNotification, AppSettings2.ecpServer, ConnectedHomeSettings.autoScanStatus);
    }
}
