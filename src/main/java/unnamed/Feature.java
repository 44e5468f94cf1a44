package unnamed;

/**
 * The features that ask the user for runtime permissions before they run. Pages keep a feature by
 * its ordinal, so the order of the constants is part of their saved state.
 */
public enum Feature {
    STARTUP_WIZARD,
    ANTIVIRUS_SCAN,
    ANTITHEFT_ALL,
    ANTITHEFT_CONTACTS,
    ANTITHEFT_DEVICE_LOCATION,
    APP_LOCK_INTRUDER_ALERT,
    BANKING_PROTECTION,
    CALL_ACTIVATION,
    USSD_ACTIVATION,
    CALL_FILTER_CONTACTS,
    CALL_FILTER_ENABLE,
    CONNECTED_HOME_SCAN,
    CONNECTED_HOME_SCHEDULED_SCAN,
    CUSTOMER_CARE_CALL,
    SETTINGS_BACKUP,
    WIFI_DEVICE_AUDIT
}
