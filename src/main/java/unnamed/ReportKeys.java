package unnamed;

/**
 * Settings of crash reporting, statistics and the periodic reports: what was already sent and when
 * the next report is due.
 */
public class ReportKeys extends SettingKeyFactory {
    /** Crash ids already sent, so that the same crash is sent once. */
    public static final Preference<ExceptionReport> REPORTED_EXCEPTIONS = applicationSetting("REPORTED_EXCEPTIONS", ExceptionReport.class, null);
    /** The id of the last pending crash report that was handled. */
    public static final Preference<String> LAST_PROCESSED_CRASH = applicationSetting("LAST_PROCESSED_CRASH", String.class, "");
    /** Until when the updater logs may be uploaded (0: not at all). */
    public static final Preference<Long> maxDateForUpdaterLogs = applicationSetting("MAX_DATE_FOR_UPDATER_LOGS", Long.class, 0L);
    public static final Preference<Long> lastDailyCheck = applicationSetting("LAST_DAILY_CHECK", Long.class, 0L);
    public static final Preference<Integer> DAY_SESSION_COUNT = applicationSetting("DAY_SESSION_COUNT", Integer.class, 0);
    public static final Preference<Long> DAY_SESSION_TIMESTAMP = applicationSetting("DAY_SESSION_TIMESTAMP", Long.class, 0L);
    /** When the next licence snapshot is due. */
    public static final Preference<Long> LAST_SNAPSHOT_TIME = applicationSetting("LAST_SNAPSHOT_TIME", Long.class, 0L);
    /** The last day count since install that was reported. */
    public static final Preference<Integer> installDaysCount = applicationSetting("INSTALL_DAYS_COUNT", Integer.class, 0);
    /** Whether the days since install are still reported one by one. */
    public static final Preference<Boolean> installDaysFlag = applicationSetting("INSTALL_DAYS_FLAG", Boolean.class, true);
    public static final Preference<Boolean> premiumExpiryFlag = applicationSetting("PREMIUM_EXPIRY_FLAG", Boolean.class, false);
    public static final Preference<Long> premiumExpiryTimestamp = applicationSetting("PREMIUM_EXPIRY_TIMESTAMP", Long.class, 0L);
    /** Days since premium expired as last reported; the lowest float while none was reported. */
    public static final Preference<Float> premiumExpiryDays = applicationSetting("PREMIUM_EXPIRY_DAYS", Float.class, -Float.MAX_VALUE);
}
