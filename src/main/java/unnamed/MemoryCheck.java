package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Audit check of the device memory: on while the system reports low memory. Its details carry
 * the memory available at the last check.
 */
public class MemoryCheck extends DetailedStatus {
    public long availableMemory;

    public MemoryCheck() {
        super(DeviceAuditSettings.deviceAuditMemoryActive);
    }

    @Override
    public ToggleState createState() {
        ActivityManager activityManager = (ActivityManager) ServiceLocator2.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        availableMemory = memoryInfo.availMem;
        return new ToggleState(memoryInfo.lowMemory, false);
    }

    @Override
    public Object getDetails() {
        return new MemoryWarningStatus(availableMemory);
    }

    @Override
    public void applyOn() {
    }

    @Override
    public void applyOff() {
    }
}
