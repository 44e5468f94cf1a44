/*
 * Drives a device scan through NetworkScanController and reports state, progress and results as
 * ScanEvents through the core component. startScan asks the controller to start, and once the
 * controller confirms, it resets progress and starts a self-rescheduling tickTask that publishes
 * elapsed time and percentage. scanObserver, registered in onPrepare, counts unique online MACs
 * from partial results. On final results it stops the ticker, emits FINISHED and logs a scan
 * event. stopScan marks the scan cancelled, stops the ticker and emits CANCELED. It runs on
 * request, when the license is not premium, or on an app event while Wi-Fi is off.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConnectedHomeScanController extends AbstractFeatureHandler implements ComponentProvider4 {

    public long scanStartTime;
    /**
     * When set, final results are not published, but storeResults still logs them.
     */
    public boolean cancelled;
    /**
     * A reduced scan caps progress at 50 and publishes analytics and DEVICES_FOUND on completion.
     * The flag is cleared afterwards.
     */
    public boolean reducedScan;
    /**
     * Deduplicates devices across partial results, so the progress count is the number of distinct
     * online MACs seen so far.
     */
    public Set<String> scannedMacs = new HashSet();

    public final ObserverCallback<List<DeviceInfo>> scanObserver = new ObserverCallback<List<DeviceInfo>>() {
        @Override
        public void onChanged(List<DeviceInfo> result) {
            if (!cancelled) {
                Collection visibleDevices = filterVisible(result);

                progress.setDeviceCount(visibleDevices.size());
                tickTask.stop();
                getCoreComponent().execute(ScanEvents.RESULTS, result);
                getCoreComponent().execute(ScanEvents.STATE, TaskState.FINISHED);
                if (reducedScan) {
                    // cancelled is always false inside this branch, so publishResults never sends
                    // its interrupted event from here.
                    publishResults(visibleDevices, cancelled);
                    getCoreComponent().enqueueWith(ScanCommands.DEVICES_FOUND, visibleDevices);
                    reducedScan = false;
                }
            }

            // Runs whether or not the scan was cancelled, so every completed result set is logged.
            storeResults(result);
        }

        @Override
        public void onPartialResult(List<DeviceInfo> result) {
            for (DeviceInfo device : filterVisible(result)) {
                scannedMacs.add(device.getMac());
            }
            progress.setDeviceCount(scannedMacs.size());
            getCoreComponent().execute(ScanEvents.RESULTS, result);
        }
    };
    public DelayedTask tickTask = new DelayedTask(() -> onTick(), 780);
    public NetworkScanProgress progress = new NetworkScanProgress();

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Registers for results once during preparation. Results that arrive before this point are
        // not observed.
        getScanController().getScanResults().addObserver(this.scanObserver);
    }

    public final NetworkScanController getScanController() {
        return getEnvironment().getModule(NetworkScanController.class);
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1132}")
    public NetworkScanProgress getProgress() {
        return this.progress;
    }

    public final int computeProgress() {
        float finalProgress = this.reducedScan ? 50.0f : 100.0f;
        // Worked example: elapsed 30000 over total 60000 gives 50 for a full scan and 25 for a
        // reduced one. Elapsed time past the total is capped at the limit. If both values are 0,
        // the NaN result casts to 0.
        return (int) Math.min((((float) this.progress.getElapsedTime()) * finalProgress) / ((float) this.progress.getTotalTime()), finalProgress);
    }

    public final Collection<DeviceInfo> filterVisible(Collection<DeviceInfo> collection) {
        Collection<DeviceInfo> filtered = new ArrayList();
        for (DeviceInfo device : collection) {
            if (device.isOnline()) {
                filtered.add(device);
            }
        }
        return filtered;
    }

    @Handler(declaredIn = AppEvents.class, key = "${1476}")
    public void onLicenseChanged(LicenseType2 licenseType) {
        if (LicenseType2.PREMIUM != licenseType) {
            stopScan();
        }
    }

    public final boolean isWifiConnected() {
        return getEnvironment().getModule(NetworkUtils.class).isWifiConnected();
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1130}")
    public boolean isScanRunning() {
        return getScanController().isScanRunning();
    }

    public final void onTick() {
        this.progress.setElapsedTime(getViewModel2(Clock.class).now() - this.scanStartTime);
        this.progress.setProgress(computeProgress());
        getCoreComponent().execute(ScanEvents.PROGRESS, this.progress);
        // The task reschedules itself on every tick and stops only through tickTask.stop.
        this.tickTask.scheduleNext();
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1127}")
    public void startScan(final boolean reduced) {
        // A request made while a scan is already running is ignored.
        if (!getScanController().isScanRunning()) {
            final SettingsValue startResult = getScanController().tryStartScan();

            startResult.addObserver(new ObserverCallback<Boolean>() {
                @Override
                public void onChanged(Boolean result) {
                    // Removes itself on the first answer, so a later change of the start result
                    // does not restart the setup.
                    startResult.removeObserver(this);
                    if (Boolean.TRUE.equals(result)) {
                        scanStartTime = getViewModel2(Clock.class).now();
                        reducedScan = reduced;

                        if (!reducedScan) {
                            // Only full scans record the auto-scan timestamp.
                            getStateComponent().put(ConnectedHomeSettings.autoScanLastTimestamp, scanStartTime);
                        }

                        scannedMacs.clear();
                        cancelled = false;
                        progress.setTotalTime(getScanController().getScanTime());
                        progress.setElapsedTime(0L);
                        progress.setProgress(0);
                        progress.setDeviceCount(0);
                        progress.setSubnet(getScanController().getSubnet());
                        getCoreComponent().execute(ScanEvents.STATE, TaskState.STARTED);
                        // A fresh ticker is built for each run after progress is reset, so the
                        // first tick starts from the new start time.
                        tickTask = new DelayedTask(() -> onTick(), 780);
                        tickTask.start();
                    }
                }
            });
        }
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1129}")
    public void stopScan() {
        // Set first, so a final result that arrives after cancellation is not published as
        // finished.
        this.cancelled = true;
        this.tickTask.stop();
        getScanController().onNetworkChanged();
        getCoreComponent().execute(ScanEvents.STATE, TaskState.CANCELED);
    }

    @Handler(declaredIn = AppEvents.class, key = "${1515}")
    private void onAppEvent() {
        if (!isWifiConnected()) {
            stopScan();
        }
    }

    public final void storeResults(List<DeviceInfo> result) {
        int count = 0;
        for (DeviceInfo deviceInfo : result) {
            // Counts only devices that are online and have NEW trust status for the log entry.
            if (deviceInfo.isOnline() && DeviceInfo.TrustStatus.NEW == deviceInfo.getStatus()) {
                count++;
            }
        }

        ListEntry event = new ListEntry(LogEventType.SCAN_NETWORK);
        event.setTitle(this.progress.getSubnet());
        event.setCount(count);

        getViewModel2(EventForwarder2.class).handleEvent(event);

        getEnvironment().getModule(ItemListCache.class).addItem(700, 1);
    }

    public final void publishResults(final Collection<DeviceInfo> results, final boolean cancelled) {
        if (cancelled) {
            // Sent only when the cancelled argument is true. This parameter shadows the field.
            List<EventParam> params = new ArrayList<EventParam>() {
                {
                    add(new EventParam("devices", String.valueOf(results.size())));
                    add(new EventParam("interrupted", String.valueOf(true)));
                }
            };
            getAnalytics().trackEventWithItems(AnalyticsEvent2.CONNECTED_HOME_SCAN_FINISHED, params);
        }

        List<NamedValues> analyticsData = new ArrayList();
        // Per-device events are built only for result sets smaller than 25. Otherwise an empty
        // list is still passed to sendEvents.
        if (results.size() < 25) {
            for (final DeviceInfo deviceInfo : results) {
                if (DeviceInfo.TrustStatus.NEW == deviceInfo.getStatus()) {
                    List<EventParam> params2 = new ArrayList<EventParam>() {
                        {
                            add(new EventParam("mac", deviceInfo.getMac()));
                            add(new EventParam("category", deviceInfo.getCategory().toString()));
                            add(new EventParam("manufacturer", deviceInfo.getManufacturer()));
                            add(new EventParam("platform", deviceInfo.getPlatform().toString()));
                        }
                    };
                    analyticsData.add(new NamedValues(AnalyticsEvent2.CONNECTED_HOME_DEVICE.getText(), params2));
                }
            }
        }

        getAnalytics().sendEvents(analyticsData);
    }

    public final AnalyticsTracker getAnalytics() {
        return getEnvironment().getManager(AnalyticsTracker.class);
    }
}
