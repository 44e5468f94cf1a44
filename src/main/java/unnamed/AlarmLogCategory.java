package unnamed;

/**
 * Debug log of the alarm scheduler (alarms triggered, removed and rescheduled), under the tag alarms.
 */
public class AlarmLogCategory extends DebugLogFile {
    @Override
    public String getTag() {
        return "alarms";
    }
}
