package unnamed;

/**
 * Events of the call filter. A handler declared in this class names its key by the same string.
 */
public class CallFilterEvents extends RequestFactory {
    /** The phone's call state (a TelephonyManager.CALL_STATE_* value) changed. */
    public static final CommandType<Integer> callStateChanged = newDataRequest("${249}", Integer.class);
    /** A screened call was recorded; its call log entry is stored. */
    public static final CommandType<CallRecord> callRecorded = newDataRequest("${250}", CallRecord.class);
}
