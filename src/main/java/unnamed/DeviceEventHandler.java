/*
 * Adds each scan state change and each keyed security event to the SecurityStatusReport module.
 * The scan interval is 2.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class DeviceEventHandler extends AutoScanScheduler {
    @Override
    public void onScanStateChanged(ScanResult3 result) {
        // The base handling runs before the result is recorded.
        super.onScanStateChanged(result);
        ServiceLocator2.getFeature(ModuleRegistry3.class).getModule(SecurityStatusReport.class).add(result);
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${379}")
    public void onSecurityEvent(ScanSnapshot snapshot) {
        ServiceLocator2.getFeature(ModuleRegistry3.class).getModule(SecurityStatusReport.class).add(snapshot);
    }

    @Override
    public int getScanIntervalMinutes() {
        return 2;
    }
}
