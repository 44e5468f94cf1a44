package unnamed;

/**
 * Stored settings of the protection state: the module the application runs in (its
 * {@link ItemType3} id, see ProtectionStateCommands) and, for the reminders about protections
 * that are turned off (ProtectionFeatureState), how often to remind and which protections the
 * user turned on from a reminder.
 */
public class ProtectionKeys extends SettingKeyFactory {
    public static final Preference<Long> stateKey = create("PROTECTION_MODULE_ID", Long.class, 0L);
    public static final Preference<Boolean> enabledKey = create("PROTECTION_MODULE_ENABLED", Boolean.class, false);

    /** Time between two reminders in ms; 0 while none was set. */
    public static final Preference<Long> NOTIFICATION_INTERVAL_KEY = create("PROTECTION_NOTIFICATION_INTERVAL", Long.class, 0L);
    public static final Preference<Boolean> ANTIVIRUS_KEY = create("PROTECTION_ENABLED_ANTIVIRUS", Boolean.class, false);
    public static final Preference<Boolean> ANTITHEFT_KEY = create("PROTECTION_ENABLED_ANTITHEFT", Boolean.class, false);
    public static final Preference<Boolean> ANTIPHISHING_KEY = create("PROTECTION_ENABLED_ANTIPHISHING", Boolean.class, false);
    public static final Preference<Boolean> APPLOCK_KEY = create("PROTECTION_ENABLED_APPLOCK", Boolean.class, false);
    public static final Preference<Boolean> CALL_FILTER_KEY = create("PROTECTION_ENABLED_CALL_FILTER", Boolean.class, false);
    public static final Preference<Boolean> BANKING_PROTECTION_KEY = create("PROTECTION_ENABLED_BANKING_PROTECTION", Boolean.class, false);
}
