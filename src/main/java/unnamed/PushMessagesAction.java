/*
 * Debug log file identified by the push_messages tag.
 */
package unnamed;

public class PushMessagesAction extends DebugLogFile {

    @Override
    public String getTag() {
        return "push_messages";
    }
}
