package unnamed;

/**
 * Events of the call filter. A handler declared in this class names its key by the same string.
 */
public class CallFilterEvents extends RequestFactory {
    /** The phone's call state (a TelephonyManager.CALL_STATE_* value) changed. */
    public static final CommandType<Integer> callStateChanged = newDataRequest("${249}", Integer.class);
    /** A screened call was recorded; its call log entry is stored. */
    public static final CommandType<CallRecord> callRecorded = newDataRequest("${250}", CallRecord.class);
    /**
     * The call filter's effective on/off state, posted by the call filter when it flips and kept for
     * readers.
     */
    public static final ItemSource3<Boolean> callFilterEnabled = newLegacyRequestWithDefault("${251}", Boolean.class, false);
    /** The count of newly blocked calls was reset. */
    public static final CommandType<ConfigValue> blockedCallsReset = newDefaultRequest("${252}");
    // The keys below are not known: each uses a key of its own name, and reads false until set.
    /** Whether the contacts permission is there, so that contact-list rules can be read. */
    public static final ItemSource3<Boolean> contactsPermissionExists = newLegacyRequestWithDefault("contactsPermissionExists", Boolean.class, false);
    /** Whether the call filter's advanced mode is on. */
    public static final ItemSource3<Boolean> advancedModeEnabled = newLegacyRequestWithDefault("advancedModeEnabled", Boolean.class, false);
    /** The call filter's contact groups changed. */
    public static final CommandType<ConfigValue> contactsUpdatedEvent = newDefaultRequest("contactsUpdatedEvent");
}
