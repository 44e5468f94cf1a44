package unnamed;

public class DeviceLockModule extends DebugLogFile {
    @Override
    public String getName() {
        return "device_lock";
    }
}
