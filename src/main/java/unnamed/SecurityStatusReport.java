/*
 * Builds a text diagnostic report of the security features' state. load must run first: it fills
 * the IMSI, active notifications, browser list, database and accessibility flags and the settings
 * store, which the report methods read. add intercepts a finished scan result or a running scan
 * snapshot and hands all other objects to the base class. logSection registers seven section
 * lambdas through reportAll, each writing headers and lines through the base section, line, check,
 * warn and blankLine helpers.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SecurityStatusReport extends ReportBase {
    public List<BrowserInfo> browsers;
    public Boolean databaseOutdated;
    /**
     * Unboxed in reportAntiphishing only when antiphishing is active, because the && stops
     * evaluation before it otherwise.
     */
    public Boolean accessibilityEnabled;
    /**
     * After add, at most one of this and runningScan is non-null.
     */
    @Nullable
    public ScanResult3 finishedScanResult;
    @Nullable
    public ScanSnapshot runningScan;
    public List<NotificationController> notifications;
    public String imsi;
    /**
     * Assigned at the end of load; all settings lookups in the report methods go through it.
     */
    public PropertyStoreAdapter settings;

    public SecurityStatusReport() {
    }

    public final void reportAntiphishing() {
        this.section("Antiphishing");
        this.line("Active: %s", this.settings.get(PrefKeys.antiphishingActive));
        // The condition holds only for an active feature with accessibility off, e.g. active true
        // and accessibility false; with antiphishing off the accessibility flag is not read.
        this.check(this.settings.get(PrefKeys.antiphishingActive) && !this.accessibilityEnabled, "Accessibility");
        this.line("Accessibility: %s", this.accessibilityEnabled);
        this.line("Accessibility ignored: %s", this.settings.get(AppSettings2.permissionNotificationAccessibility));
        // With no browser list, the whole per-browser subsection is skipped, header included.
        if (this.browsers != null) {
            this.section("Antiphishing - Browsers");
            Iterator iterator = this.browsers.iterator();

            while (iterator.hasNext()) {
                BrowserInfo browserData = (BrowserInfo) iterator.next();
                this.line("%s: %s %s supported: %s, limited: %s, checkedPages: %s", browserData.getName(), browserData.getVersion(), browserData.getPackageName(), browserData.isSupported(), browserData.isLimited(), browserData.getCheckedPages());
            }
        }

    }

    public final void reportAntitheft() {
        this.section("Antitheft");
        this.line("Antitheft active: %s", this.settings.get(AntiTheftKeys.ACTIVE));
        this.line("Sim matching: %s", this.settings.get(AntiTheftKeys.ACTIVE_SIM_MATCHING));
        this.line("Current IMSI: %s", this.imsi);
        // These three subsections follow in this fixed order after the Antitheft lines.
        this.reportProactiveProtection();
        this.reportTrustedSims();
        this.reportTrustedContacts();
    }

    public final void reportAntivirus() {
        this.section("Antivirus");
        this.line("Real time protection: %s", this.settings.get(AntivirusSettings2.realTimeProtection));
        this.line("Charge scan: %s", this.settings.get(AntivirusSettings2.scanWhileCharging));
        this.line("Scan DB version: %s", this.settings.get(AntivirusSettings2.lastScanDbVersion));
        this.line("Detect unsafe apps: %s", this.settings.get(AppSettings2.antivirusDetectUnsafeApplications));
        this.line("DB update server: %s", this.settings.get(AntivirusSettings2.dbUpdateServer));
        this.line("Scanner level: %s", this.settings.get(AntivirusSettings2.scannerLevel));
        this.line("Live Grid enabled: %s", this.settings.get(AntivirusSettings2.liveGridReputationEnabled));
        this.line("Live Grid feedback enabled: %s", this.settings.get(AntivirusSettings2.liveGridFeedbackEnabled));
        this.line("Database out of date: %s", this.databaseOutdated);
        this.blankLine();
        this.line("Last update time: %s", this.settings.get(AppSettings2.updaterLastUpdateTime));
        this.line("Last success update time: %s", this.settings.get(AppSettings2.updaterLastSuccessUpdateTime));
        // Any failed counter above zero, e.g. 3, makes the condition true, with the message Update
        // modules failed counter: 3.
        this.check(this.settings.get(AppSettings2.updateModulesFailedCounter) > 0L, "Update modules failed counter: " + this.settings.get(AppSettings2.updateModulesFailedCounter));
        this.blankLine();
        // Both branches print a Scheduled scan active line: false here, true inside
        // reportScheduledScan.
        if (this.settings.get(AntivirusSettings2.activeScheduledScan)) {
            this.reportScheduledScan();
        } else {
            this.line("Scheduled scan active: %s", false);
        }

        // Runs whether or not a scheduled scan is set up.
        this.reportLastScan();
    }

    public final void reportAppLock() {
        this.section("App Lock");
        this.line("App Lock enabled: %s", this.settings.get(AppLockSettings.appLockEnabled));
        this.line("Protected packages: %s", this.settings.get(AppLockSettings.appLockProtectedPackages));
        this.line("Non categorized packages: %s", this.settings.get(AppLockSettings.appLockNonCategorizedPackages));
        // The stored expiration type is printed as the name LockNameFormatter gives it.
        this.line("Session expiration type: %s", LockNameFormatter.getLockTimeoutName(this.settings.get(AppLockSettings.sessionExpirationType)));
        this.line("Show suggestion dialog: %s", this.settings.get(AppLockSettings.appLockShowSuggestionDialog));
        this.line("Intruder Alert enabled: %s", this.settings.get(AppLockSettings.appLockIntruderAlertEnabled));
        this.line("Night mode enabled: %s", this.settings.get(AppLockSettings.appLockNightModeEnabled));
    }

    @Override
    public void add(Object... data) {
        // A finished result and a running snapshot exclude each other. Whichever comes last in
        // data wins. The other objects make one entry.
        List<Object> others = new ArrayList<>();
        for (Object item : data) {
            if (item instanceof ScanResult3) {
                this.finishedScanResult = (ScanResult3) item;
                this.runningScan = null;
            } else if (item instanceof ScanSnapshot) {
                this.runningScan = (ScanSnapshot) item;
                this.finishedScanResult = null;
            } else {
                others.add(item);
            }
        }
        // For add(result, snapshot, x) the snapshot wins, the result is cleared and only x goes to
        // the base; when data holds only scan objects the base is not called.
        if (!others.isEmpty()) {
            super.add(others.toArray());
        }

    }

    public final void reportAuthorization() {
        this.section("Authorization");
        // The stored authorization type is printed as the name LockNameFormatter gives it.
        this.line("Authorization type: %s", LockNameFormatter.getLockTypeName(this.settings.get(AuthorizationSettings.TYPE)));
        this.line("Fingerprint enabled: %s", this.settings.get(AuthorizationSettings.FINGERPRINT_ENABLED));
    }

    public final void reportConnectedHome() {
        this.section("Connected Home");
        this.line("UI mode: %s", this.settings.get(ConnectedHomeSettings.connectedHomeUiMode));
        this.line("UI scan executed: %s", this.settings.get(ConnectedHomeSettings.scanExecuted));
    }

    @Override
    public boolean logSection(String name) {
        // Sections are registered on every call, so a second logSection call invokes addSection
        // seven more times before the base logs.
        this.reportAll();
        return super.logSection(name);
    }

    public final void reportAll() {
        // Each lambda defers its report until it is invoked, so settings are read then, not at
        // registration.
        this.addSection(() -> {
            this.reportAntivirus();
        });
        this.addSection(() -> {
            this.reportAntitheft();
        });
        this.addSection(() -> {
            this.reportAntiphishing();
        });
        this.addSection(() -> {
            this.reportConnectedHome();
        });
        this.addSection(() -> {
            this.reportNotifications();
        });
        this.addSection(() -> {
            this.reportAppLock();
        });
        this.addSection(() -> {
            this.reportAuthorization();
        });
    }

    @Override
    public void load() {
        // Starts empty, so the report shows an empty IMSI when no SimInfoProvider is found.
        this.imsi = "";
        SimInfoProvider message = this.find(SimInfoProvider.class);
        if (message != null) {
            this.imsi = message.getImsiOrEmpty();
        }

        // Taken from the EntryRegistry singleton rather than through find or require;
        // reportNotifications iterates it without a null check.
        this.notifications = EntryRegistry.getInstance().getItems();
        // Unlike SimInfoProvider, the storage comes from require, and its result is not null-checked.
        SettingsStorage settingsStorage = this.require(SettingsStorage.class);
        // Each receive call reads one keyed value from storage; of the three, only browsers is
        // null-checked later.
        this.browsers = settingsStorage.receive(BrowserEvent.itemsChanged);
        this.databaseOutdated = settingsStorage.receive(FeatureSettings3.source398);
        this.accessibilityEnabled = settingsStorage.receive(PreferenceKeys2.BOOLEAN_SETTING_7);
        this.settings = this.require(PropertyStoreAdapter.class);
    }

    public final void reportLastScan() {
        this.section("Antivirus - Last scan");
        this.line("Last OD scan time: %s", this.settings.get(AntivirusSettings2.lastOnDemandScanTime));
        // A running scan is preferred over a finished result; with neither, only the last
        // on-demand scan time is printed.
        if (this.runningScan != null) {
            this.warn("Scan in Progress");
            this.line("Running time: %s", this.runningScan.getRunningTime());
            this.line("Has PUA: %s", this.runningScan.hasPua());
            this.line("Overall progress: %s", this.runningScan.getOverallProgress());
            this.line("Infected objects: %s", this.runningScan.getDetails().getInfectedObjects());
            this.line("Progress: %s", this.runningScan.getDetails().getProgress());
            this.line("Scanned files: %s", this.runningScan.getDetails().getScannedFiles());
            this.line("Scanned objects: %s", this.runningScan.getDetails().getScannedObjects());
        } else if (this.finishedScanResult != null) {
            this.line("Canceled: %s", this.finishedScanResult.isFinished());
            this.line("Duration: %s", this.finishedScanResult.getTimeMillis());
            this.line("Items scanned: %s", this.finishedScanResult.getScanCount());
            this.line("Silent: %s", this.finishedScanResult.isDeepScan());
            // Prints the size of the filtered list rather than its items.
            this.line("PUA and Unsafe detections: %s", this.finishedScanResult.getFilteredItems().size());
            this.line("Unresolved threats: %s", this.finishedScanResult.countActive());
            this.line("Scan started: %s", this.finishedScanResult.getCreatedAt());
            this.line("Scan type: %s", this.finishedScanResult.getTrigger());
        }

    }

    public final void reportNotifications() {
        this.section("Active Notifications");
        // Requires load to have run, since the list is iterated without a null check.
        Iterator iterator = this.notifications.iterator();

        while (iterator.hasNext()) {
            NotificationController message = (NotificationController) iterator.next();
            StringBuilder stringBuilder = new StringBuilder();
            Iterator entry = message.getActionStates().entrySet().iterator();

            while (entry.hasNext()) {
                Map.Entry<String, NotificationActionID> actionStateEntry = (Map.Entry) entry.next();
                // Each pair ends with a comma and space, so two actions give a: X, b: Y, with the
                // trailing separator kept.
                stringBuilder.append(actionStateEntry.getKey()).append(": ").append(actionStateEntry.getValue()).append(", ");
            }

            this.line("Type: %s, status: %s, active: %s", message.getConfig().getType(), message.getConfig().getStatus(), message.hasVisibleActions());
            // The joined action states go on their own line, indented by two spaces, after the
            // type and status line.
            this.line("  " + stringBuilder.toString());
        }

    }

    public final void reportProactiveProtection() {
        this.section("Antitheft - Proactive protection");
        // The password itself is masked so it never ends up in the report
        this.line("Lock password: %s", this.settings.get(UpgradeSettings.lockPassword) != null ? "***" : null);
        this.line("Correction time: %s", this.settings.get(UpgradeSettings.timeForCorrection));
        this.line("Fail attempts: %s", this.settings.get(UpgradeSettings.maxFailedAttempts));
        this.line("Take intruder photos: %s", this.settings.get(UpgradeSettings.takeIntruderPhoto));
    }

    public final void reportScheduledScan() {
        this.section("Antivirus - Scheduled scan");
        this.line("Scheduled scan active: %s", true);
        ScanSchedule scanSchedule = this.settings.get(AntivirusSettings2.scheduledScan);
        if (scanSchedule != null) {
            this.line("Days : %s", scanSchedule.getDays());
            // Minutes since midnight are split without zero-padding, e.g. 545 gives 545 / 60 = 9
            // and 545 % 60 = 5, printed as 9:5.
            this.line("Time : %s", scanSchedule.getTimeMinutes() / 60 + ":" + scanSchedule.getTimeMinutes() % 60);
        }

    }

    public final void reportTrustedContacts() {
        this.section("Antitheft - Trusted contacts");
        // Unchecked cast from the stored setting; a missing list prints only the section header.
        List<ConfigEntry2> trustedContactsList = (List) this.settings.get(AntiTheftKeys.TRUSTED_CONTACT_LIST);
        if (trustedContactsList != null) {
            Iterator iterator = trustedContactsList.iterator();

            while (iterator.hasNext()) {
                ConfigEntry2 trustedContact = (ConfigEntry2) iterator.next();
                // One line per contact, in the list's own order.
                this.line("%s. %s : %s", trustedContact.getCount(), trustedContact.getName(), trustedContact.getPhoneNumbers());
            }
        }

    }

    public final void reportTrustedSims() {
        this.section("Antitheft - Trusted sim list");
        List<SimProfile> trustedSimList = (List) this.settings.get(AntiTheftKeys.TRUSTED_SIM_LIST);
        if (trustedSimList != null) {
            Iterator iterator = trustedSimList.iterator();

            while (iterator.hasNext()) {
                SimProfile trustedSim = (SimProfile) iterator.next();
                // Same layout as trusted contacts, with the SIM's IMSI in place of phone numbers.
                this.line("%s. %s : %s", trustedSim.getCount(), trustedSim.getName(), trustedSim.getImsi());
            }
        }

    }
}
