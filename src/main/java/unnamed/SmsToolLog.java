package unnamed;

/**
 * Debug log of the lines that the SMS Tool sends with its log broadcasts (SmsToolLogReceiver).
 */
public class SmsToolLog extends DebugLogFile {
    @Override
    public String getTag() {
        return "sms_tool_log";
    }
}
