/*
 * Gives each activity log event a protection category and a numeric id. fromId maps a stored id
 * back to its constant and falls back to NO_ID. The ids mostly use one block of ten per category,
 * but from 56 onward the ids simply continue. Ids must stay unique, because fromId returns the
 * first match in declaration order.
 */
package unnamed;

import androidx.annotation.NonNull;

public enum LogEventType {
    /**
     * -1 is the fallback for unknown ids. fromId(-1) also returns this constant.
     */
    NO_ID(ProtectionCategory.OTHER, -1),
    APP_UPDATED(ProtectionCategory.OTHER, 1),
    BUY_LICENSE(ProtectionCategory.OTHER, 2),
    LICENSE_CHANGED(ProtectionCategory.OTHER, 3),
    REFERRAL_CODE_APPLIED(ProtectionCategory.OTHER, 4),
    YOUR_REFERRAL_CODE_APPLIED(ProtectionCategory.OTHER, 5),

    NUMBER_BLOCKED(ProtectionCategory.ANTISPAM, 10),

    DETECTION_MODULES_UPDATED(ProtectionCategory.ANTIVIRUS, 20),
    FIRST_SCAN_SCAN_FINISHED(ProtectionCategory.ANTIVIRUS, 21),
    ON_DEMAND_SCAN_FINISHED(ProtectionCategory.ANTIVIRUS, 22),
    ON_CHARGER_SCAN_FINISHED(ProtectionCategory.ANTIVIRUS, 23),
    SCHEDULED_SCAN_FINISHED(ProtectionCategory.ANTIVIRUS, 24),
    APPLICATION_SCANNED(ProtectionCategory.ANTIVIRUS, 25),
    NEW_APP_SCANNED(ProtectionCategory.ANTIVIRUS, 26),
    FILE_SCANNED(ProtectionCategory.ANTIVIRUS, 27),
    THREAT_RESOLVED(ProtectionCategory.ANTIVIRUS, 28),
    ON_EXTERNAL_MEDIA_SCAN_FINISHED(ProtectionCategory.ANTIVIRUS, 29),
    BROWSER_INSTALLED(ProtectionCategory.ANTIPHISHING, 30),
    WEB_SITES_SCANNED(ProtectionCategory.ANTIPHISHING, 31),
    WEB_SITES_BLOCKED(ProtectionCategory.ANTIPHISHING, 32),

    SMS_COMMANDS_USED(ProtectionCategory.ANTITHEFT, 40),
    SIM_CHANGED(ProtectionCategory.ANTITHEFT, 41),
    DEVICE_LOCKED(ProtectionCategory.ANTITHEFT, 42),
    UNLOCK_ATTEMPT(ProtectionCategory.ANTITHEFT, 43),

    DATA_ROAMING(ProtectionCategory.SECURITY_AUDIT, 50),
    CELL_ROAMING(ProtectionCategory.SECURITY_AUDIT, 51),
    UNKNOWN_SOURCES(ProtectionCategory.SECURITY_AUDIT, 52),
    DEBUG_MODE(ProtectionCategory.SECURITY_AUDIT, 53),
    OPEN_WIFI(ProtectionCategory.SECURITY_AUDIT, 54),
    LOW_MEMORY(ProtectionCategory.SECURITY_AUDIT, 55),

    /**
     * The block-of-ten layout ends here: 56 to 62 are spread across connected home, other,
     * antivirus and banking protection.
     */
    SCAN_NETWORK(ProtectionCategory.CONNECTED_HOME, 56),
    SCAN_DEVICE(ProtectionCategory.CONNECTED_HOME, 57),

    BACKUP_SUCCESS(ProtectionCategory.OTHER, 58),
    RESTORE_SUCCESS(ProtectionCategory.OTHER, 59),

    DETECTION_RESOLVED(ProtectionCategory.ANTIVIRUS, 60),

    SAFE_LAUNCH(ProtectionCategory.BANKING_PROTECTION, 61),
    UNSAFE_LAUNCH(ProtectionCategory.BANKING_PROTECTION, 62);

    public final ProtectionCategory category;
    public final int id;

    LogEventType(@NonNull ProtectionCategory category, int id) {
        this.category = category;
        this.id = id;
    }

    /**
     * Convert id to event type.
     *
     * @param id id to convert
     *
     * @return event type by id, NO_ID otherwise
     */
    @NonNull
    public static LogEventType fromId(int id) {
        // Scans values() in declaration order. Example: fromId(41) returns SIM_CHANGED, and
        // fromId(7) finds no match and returns NO_ID.
        LogEventType eventType = NO_ID;

        for (final LogEventType et : LogEventType.values()) {
            if (et.getId() == id) {
                eventType = et;
                break;
            }
        }

        return eventType;
    }

    @NonNull
    public ProtectionCategory getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }
}
