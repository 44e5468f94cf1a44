/*
 * Requests scans while the device charges. The ScanPolicy list is checked in order, and the first
 * enabled policy builds the FrameRequest. checkRunnable drives a loop: it calls startScan and then
 * scheduleCheck, which queues checkRunnable again on the AlarmScheduler while scans are not
 * suspended. Charging events toggle scanEnabled, unfinished charging scans set scanSuspended, and
 * a reset event clears it. setCallback must come before init, because init runs checkRunnable at
 * once and startScan calls the callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.framework.commands.Handler;

import java.util.Arrays;
import java.util.List;

public class ScanScheduler implements ResultCallback8, EventSubscriber {
    public ScanCallback callback;
    /**
     * The same instance is scheduled and removed, so AlarmScheduler can find it when removing.
     */
    public Task checkRunnable = new Task() {
        @Override
        public void run() {
            refreshState();
        }
    };
    public boolean scanEnabled;
    /**
     * batteryPolicy is first, so when both are enabled its request, at the configured
     * automatic-scan level, wins.
     */
    public List<ScanPolicy> scanPolicies = Arrays.asList(batteryPolicy(), chargingPolicy());
    /**
     * Once true, startScan and scheduleCheck both do nothing until onScanReset clears it.
     */
    public boolean scanSuspended = false;

    public interface ScanCallback {
        void requestScan(FrameRequest Request);

        void cancelScan();
    }

    public final @NonNull
    ScanPolicy chargingPolicy() {
        return new ScanPolicy() {
            @Override
            public boolean isEnabled() {
                return FeatureFlags.isBatteryScanAvailable() && isAboveLastBatteryLevel();
            }

            @Override
            public FrameRequest createRequest() {
                // Fixed level 1 with the dirty flag set, unlike batteryPolicy, whose level comes
                // from settings.
                FrameRequest Request = new FrameRequest(ScanResult3.ScanTrigger.SCAN_WHILE_CHARGING, 1, true);
                Request.setDirty(true);
                return Request;
            }

            // True once the battery level is above the level stored at the last scan.
            public final boolean isAboveLastBatteryLevel() {
                int lastLevel = SettingsAccess2.getValue(AntivirusSettings2.LAST_BATTERY_LEVEL).intValue();
                int currentLevel = StatsReporter.getValue();
                // Example: stored 40 and current 55 give true; a stored 0, or a current level
                // equal to the stored one, gives false.
                if (lastLevel > 0 && currentLevel > lastLevel) {
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Null when no policy is enabled; every call re-reads the settings and battery level through
     * isEnabled.
     */
    public final ScanPolicy currentPolicy() {
        for (ScanPolicy policy : this.scanPolicies) {
            if (policy.isEnabled()) {
                return policy;
            }
        }
        return null;
    }

    private void refreshState() {
        startScan();
        scheduleCheck();
    }

    @Override
    public void onResult(Preference<?> key, Object value, ChangeType type) {
        if (AntivirusSettings2.scanWhileCharging.equals(key)) {
            scheduleCheck();
        }
    }

    /**
     * Removes any pending checkRunnable from the AlarmScheduler, which stops the check loop until
     * something schedules it again.
     */
    public final void subscribe() {
        ServiceLocator2.getService(AlarmScheduler.class).removeAction(this.checkRunnable);
    }

    public final @NonNull
    ScanPolicy batteryPolicy() {
        return new ScanPolicy() {
            @Override
            public boolean isEnabled() {
                return FeatureFlags.isScanWhileChargingAvailable() && SettingsAccess2.getValue(AntivirusSettings2.scanWhileCharging).booleanValue();
            }

            @Override
            public FrameRequest createRequest() {
                return new FrameRequest(ScanResult3.ScanTrigger.SCAN_WHILE_CHARGING, SettingsAccess2.getValue(AntivirusSettings2.scannerLevelAutomaticScans).intValue(), true);
            }
        };
    }

    public void checkStatus() {
        scheduleCheck();
    }

    public final ScanResult3.ScanTrigger currentMode() {
        return EventBus3.createTask(ValueConverters.adv).getResult().getTrigger();
    }

    public void init() {
        EventBus3.registerListener(this);
        SettingsAccess2.addListener(AntivirusSettings2.scanWhileCharging, this);
        // At startup, a screen that is off counts as permission to scan until a charging event
        // sets the flag.
        this.scanEnabled = !ServiceLocator2.getModule(ScreenStateProvider.class).isScreenOn();
        this.checkRunnable.run();
    }

    public final boolean hasPolicy() {
        return currentPolicy() != null;
    }

    public final boolean isScanningEnabled() {
        return EventBus3.createTask(ValueConverters.vdi).getResult().booleanValue();
    }

    @Handler(declaredIn = AppEvents2.class, key = "${1512}")
    public void onScanReset() {
        // Order: lift the suspension, cancel a running charging scan, then drop any pending check.
        this.scanSuspended = false;
        onScanInterrupted();
        subscribe();
    }

    @Handler(declaredIn = AppEvents2.class, key = "${1511}")
    public void onPolicyCheck() {
        if (hasPolicy()) {
            scheduleCheck();
        }
    }

    public final void onScanInterrupted() {
        // Scans started by other triggers keep running.
        if (isScanningEnabled() && currentMode() == ScanResult3.ScanTrigger.SCAN_WHILE_CHARGING) {
            this.callback.cancelScan();
        }
    }

    @Handler(declaredIn = AppEvents2.class, key = "${402}")
    public void onScanCompleted(ScanResult3 result) {
        if (!result.isFinished()) {
            int value = StatsReporter.getValue();
            // A reading of 0 is not stored, so the previous level stays the reference for
            // isAboveLastBatteryLevel.
            if (value != 0) {
                SettingsAccess2.putValue(AntivirusSettings2.LAST_BATTERY_LEVEL, value);
            }
            if (result.getTrigger() == ScanResult3.ScanTrigger.SCAN_WHILE_CHARGING) {
                this.scanSuspended = true;
            }
        }
    }

    @Handler(declaredIn = AppEvents2.class, key = "${1502}")
    public void onChargingStarted() {
        this.scanEnabled = true;
        // Tries a scan at once; startScan still requires a full battery and no suspension.
        startScan();
    }

    @Handler(declaredIn = AppEvents2.class, key = "${1503}")
    public void onChargingStopped() {
        this.scanEnabled = false;
    }

    public final void scheduleCheck() {
        // Queues another check only while charging and below full. Once the battery is full, the
        // next run's startScan can request a scan while this stops queuing, ending the loop.
        if (hasPolicy() && BatteryUtils.isCharging() && !BatteryUtils.isBatteryFull() && !this.scanSuspended) {
            ServiceLocator2.getService(AlarmScheduler.class).scheduleAction(this.checkRunnable, 60000L, 16, CacheKeys.keyFor(ScanScheduler.class, "CHCKSTAT"));
        }
    }

    public final void startScan() {
        // A scan goes out only when the device is charging, full, scanEnabled and not suspended,
        // and a policy is enabled.
        if (BatteryUtils.isCharging() && BatteryUtils.isBatteryFull() && this.scanEnabled && !this.scanSuspended) {
            ScanPolicy currentPolicy = currentPolicy();
            if (currentPolicy != null) {
                this.callback.requestScan(currentPolicy.createRequest());
            }
        }
    }

    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public interface ScanPolicy {
        FrameRequest createRequest();

        boolean isEnabled();
    }
}
