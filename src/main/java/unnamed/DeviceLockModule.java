/*
 * A DebugLogFile subclass that only supplies the tag "device_lock".
 */
package unnamed;

public class DeviceLockModule extends DebugLogFile {
    @Override
    public String getTag() {
        return "device_lock";
    }
}
