/*
 * Declares the antivirus settings as static Preference keys. Each key is built by
 * SettingKeyFactory from a string name, a value type and a default, and many of them also take an
 * AccessLevel. The class annotation files the whole set under the ANTIVIRUS settings category.
 * Callers read and write a setting by passing the matching constant, and the class holds no values
 * itself. The two keys with inline initializers are created first during class initialization, and
 * the static block then creates the rest in the order written.
 */
package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

/**
 * Ties every key below to the ANTIVIRUS category of the commoncore settings framework.
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTIVIRUS)
public class AntivirusSettings2 extends AppSettings2 {
    /**
     * Declared blank final and assigned exactly once in the static block; Java rejects a second
     * assignment or a path that leaves one unset, so a new key here needs a matching line in the
     * block.
     */
    public static final Preference<Boolean> realTimeProtection;
    public static final Preference<Boolean> activeScheduledScan;
    public static final Preference<Boolean> scanWhileCharging;
    public static final Preference<Integer> lastScanDbVersion;
    public static final Preference<Integer> databaseUpdateInterval;
    public static final Preference<Boolean> detectUnwantedApplications;
    public static final Preference<ThreatItem> ignoreThreatsList;
    public static final Preference<ThreatWarningItem> ignoredSpywareList;
    public static final Preference<Long> spywareNotificationTime;
    public static final Preference<Integer> dbUpdateServer;
    public static final Preference<ScanSchedule> scheduledScan;
    public static final Preference<UpdateMirror> updateMirror;
    public static final Preference<Integer> scannerLevel;
    public static final Preference<Integer> scannerLevelAutomaticScans;
    public static final Preference<Boolean> cloudHashesCalculated;
    public static final Preference<Boolean> oldVirusDbNotificationAutomatically;
    public static final Preference<Integer> oldVirusDbNotificationInterval;
    public static final Preference<Boolean> liveGridReputationEnabled;
    public static final Preference<Boolean> liveGridFeedbackEnabled;
    public static final Preference<Integer> removableMediaAction;
    public static final Preference<Long> lastOnDemandScanTime;
    public static final Preference<Integer> lastOnDemandScanItemsCount;
    public static final Preference<Integer> estimatedSmartScanFilesCount;
    public static final Preference<Integer> estimatedDeepScanFilesCount;
    public static final Preference<ExternalMediaInfo> externalMediaList;
    /**
     * Battery level (StatsReporter.getValue) when the last unfinished scan ended; the charging
     * scan policy runs again once the level is above it (ScanScheduler). 0 = none stored.
     */
    public static final Preference<Integer> LAST_BATTERY_LEVEL =
            SettingKeyFactory.createDefault("ANTIVIRUS_LAST_BATTERY_LEVEL", Integer.class, 0);
    /**
     * The total size ThreatResolutionPresenter answers on ValueConverters.longOutput (${465}). A
     * named entry of its own: no stored setting shows what it totals; 0 until something stores it.
     */
    public static final Preference<Long> totalSizeKey =
            SettingKeyFactory.createDefault("ANTIVIRUS_TOTAL_SIZE", Long.class, 0L);

    static {
        // Built with create and an AccessLevel; ADMIN here and on most switches, while
        // scanWhileCharging below gets EVERYONE.
        realTimeProtection = SettingKeyFactory.create("ANTIVIRUS_REAL_TIME_PROTECTION", Boolean.class, Boolean.TRUE, AccessLevel.ADMIN);
        activeScheduledScan = SettingKeyFactory.create("ANTIVIRUS_ACTIVE_SCHEDULED_SCAN", Boolean.class, Boolean.FALSE, AccessLevel.ADMIN);
        scanWhileCharging = SettingKeyFactory.create("ANTIVIRUS_SCAN_WHILE_CHARGING", Boolean.class, Boolean.FALSE, AccessLevel.EVERYONE);
        // Uses createWithAccess rather than create, with a default of 0 and EVERYONE access.
        lastScanDbVersion = SettingKeyFactory.createWithAccess("ANTIVIRUS_LAST_SCAN_DB_VERSION", Integer.class, 0, AccessLevel.EVERYONE);
        // The default of 1440 is stored as a plain Integer; no unit is attached to it here.
        databaseUpdateInterval = SettingKeyFactory.create("ANTIVIRUS_DATABASE_UPDATE_INTERVAL", Integer.class, 1440, AccessLevel.ADMIN);
        SettingKeyFactory.create("ANTIVIRUS_BLOCK_UNRESOLVED_THREATS", Boolean.class, Boolean.FALSE, AccessLevel.ADMIN);
        detectUnwantedApplications = SettingKeyFactory.create("ANTIVIRUS_DETECT_UNWANTED_APPLICATIONS", Boolean.class, Boolean.FALSE, AccessLevel.ADMIN);
        // Created with createNullable and a null default, while ignoredSpywareList on the next
        // line passes null through createDefault instead.
        ignoreThreatsList = SettingKeyFactory.createNullable("ANTIVIRUS_IGNORE_THREATS_LIST", ThreatItem.class, null);
        ignoredSpywareList = SettingKeyFactory.createDefault("ANTIVIRUS_IGNORED_SPYWARE_LIST", ThreatWarningItem.class, null);
        // Long default of 0L, the same zero start used by lastOnDemandScanTime.
        spywareNotificationTime = SettingKeyFactory.createDefault("ANTIVIRUS_SPYWARE_NOTIFICATION_TIME", Long.class, 0L);
        dbUpdateServer = SettingKeyFactory.create("ANTIVIRUS_DB_UPDATE_SERVER", Integer.class, 0, AccessLevel.ADMIN);
        // Its default is the shared ScanSchedule.DEFAULT_SCHEDULE constant. Like SCANNER_LEVEL and
        // the LIVE_GRID names, its string name has no ANTIVIRUS_ prefix.
        scheduledScan = SettingKeyFactory.create("SCHEDULED_SCAN", ScanSchedule.class, ScanSchedule.DEFAULT_SCHEDULE, AccessLevel.ADMIN);
        // Passes null as the default through create, where the other ADMIN keys give a non-null
        // value.
        updateMirror = SettingKeyFactory.create("ANTIVIRUS_UPDATE_MIRROR", UpdateMirror.class, null, AccessLevel.ADMIN);
        // scannerLevel and scannerLevelAutomaticScans both start at 1; only the automatic-scan
        // level carries an explicit ADMIN access level.
        scannerLevel = SettingKeyFactory.createDefault("SCANNER_LEVEL", Integer.class, 1);
        scannerLevelAutomaticScans = SettingKeyFactory.create("SCANNER_LEVEL_AUTOMATIC_SCANS", Integer.class, 1, AccessLevel.ADMIN);
        cloudHashesCalculated = SettingKeyFactory.createDefault("ANTIVIRUS_CLOUD_HASHES_CALCULATED", Boolean.class, Boolean.FALSE);
        oldVirusDbNotificationAutomatically = SettingKeyFactory.create("ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_AUTOMATICALLY", Boolean.class, Boolean.TRUE, AccessLevel.ADMIN);
        oldVirusDbNotificationInterval = SettingKeyFactory.create("ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_INTERVAL", Integer.class, 7, AccessLevel.ADMIN);
        // Reputation starts enabled, and feedback on the next line starts disabled.
        liveGridReputationEnabled = SettingKeyFactory.create("LIVE_GRID_REPUTATION_SYSTEM_ENABLED", Boolean.class, Boolean.TRUE, AccessLevel.ADMIN);
        liveGridFeedbackEnabled = SettingKeyFactory.create("LIVE_GRID_FEEDBACK_SYSTEM_ENABLED", Boolean.class, Boolean.FALSE, AccessLevel.ADMIN);
        removableMediaAction = SettingKeyFactory.createDefault("ANTIVIRUS_REMOVABLE_MEDIA_ACTION", Integer.class, 0);
        lastOnDemandScanTime = SettingKeyFactory.createDefault("LAST_ON_DEMAND_SCAN_TIME", Long.class, 0L);
        lastOnDemandScanItemsCount = SettingKeyFactory.createDefault("LAST_ON_DEMAND_SCAN_ITEMS_COUNT", Integer.class, 0);
        // Both file-count estimates start at 1000 until a stored value replaces them.
        estimatedSmartScanFilesCount = SettingKeyFactory.createDefault("ESTIMATED_SMART_SCAN_FILES_COUNT", Integer.class, 1000);
        estimatedDeepScanFilesCount = SettingKeyFactory.createDefault("ESTIMATED_DEEP_SCAN_FILES_COUNT", Integer.class, 1000);
        // ExternalMediaInfo-typed key with a null default, built the same way as
        // ignoredSpywareList.
        externalMediaList = SettingKeyFactory.createDefault("EXTERNAL_MEDIA_LIST", ExternalMediaInfo.class, null);
    }
}
