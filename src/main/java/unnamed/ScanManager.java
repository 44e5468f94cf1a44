/*
 * Coordinates antivirus scans. enqueueScanRequest either starts a scan now, queues it or declines
 * it, and startScan builds the active SecurityScanner with a 60-second watchdog. Scan reports flow
 * through handleScanRequest into applyScanResult, and onScanCompleted records metrics, holds or
 * persists the result, then starts the next queued request. activeScan, scanTimer, scanQueue and
 * pendingResult form the shared state, and a result held in pendingResult waits for a filter
 * change or flush before persistScanResult writes it. Preparation also fills missing history and
 * file-count estimates.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.framework.commands.Handler;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ScanManager extends AbstractFeatureHandler implements ScanSession.Callback, BaseCallback {

    /**
     * Notification showing the progress of the current scan.
     */
    @NonNull
    public OnDemandScanNotification scanStats = new OnDemandScanNotification();

    /**
     * Currently active scan.
     */
    @Nullable
    public SecurityScanner activeScan;

    /**
     * Watchdog created by startScan that calls stopActiveScan after 60000 ms; onScanCompleted
     * cancels and clears it.
     */
    public DelayedTask scanTimer;
    /**
     * Requests waiting behind the active scan, served first-in first-out by startNextQueuedScan.
     */
    public Queue<FrameRequest> scanQueue = new LinkedList<>();

    /**
     * Result held back by storePendingResult until filter settings change or a flush is requested.
     */
    @Nullable
    public ScanResult3 pendingResult;

    @Override
    public void onPrepare() {
        super.onPrepare();
        // If either history value is missing, both are reloaded from the scan logs; a missing
        // deep-scan estimate starts the estimation chain.
        if (!getStateComponent().contains(AntivirusSettings2.lastOnDemandScanTime) || !getStateComponent().contains(AntivirusSettings2.lastOnDemandScanItemsCount)) {
            loadScanHistory();
        }
        if (!getStateComponent().contains(AntivirusSettings2.estimatedDeepScanFilesCount)) {
            startDeferredScan();
        }
    }


    public final void startDeferredScan() {
        ScanQueueWorker queueWorker = new ScanQueueWorker();
        // The listener captures queueWorker so its progress can be stored once status -2 or -3
        // arrives.
        queueWorker.setListener((progress, result) -> handleFirstScanResult(queueWorker, progress, result));

        TaskScheduler2 taskScheduler = getViewModel2(TaskScheduler2.class);
        // This request's count is stored as estimatedDeepScanFilesCount, while the request
        // scheduled by startOnDemandScan, with 1, fills estimatedSmartScanFilesCount.
        taskScheduler.schedule(queueWorker, new FrameRequest(ScanResult3.ScanTrigger.ON_DEMAND, 2));
    }

    public final void startOnDemandScan() {
        ScanQueueWorker queueWorker = new ScanQueueWorker();
        queueWorker.setListener((progress, result) -> handleSecondScanResult(queueWorker, progress, result));

        TaskScheduler2 taskScheduler = getViewModel2(TaskScheduler2.class);
        taskScheduler.schedule(queueWorker, new FrameRequest(ScanResult3.ScanTrigger.ON_DEMAND, 1));
    }

    private void handleFirstScanResult(ScanQueueWorker queueWorker, int progress, Object result) {
        // Only statuses -2 and -3 store a count; for example, status -2 stores the worker's
        // progress, then schedules the smart-scan estimate unless one is already stored.
        if (progress == -2 || progress == -3) {
            getStateComponent().put(AntivirusSettings2.estimatedDeepScanFilesCount, queueWorker.getProgress());
            if (!getStateComponent().contains(AntivirusSettings2.estimatedSmartScanFilesCount)) {
                startOnDemandScan();
            }
        }
    }

    private void handleSecondScanResult(ScanQueueWorker queueWorker, int progress, Object result) {
        if (progress == -2 || progress == -3) {
            getStateComponent().put(AntivirusSettings2.estimatedSmartScanFilesCount, queueWorker.getProgress());
        }
    }

    public final void loadScanHistory() {
        ScanLogStore logStore = InstanceRegistry.getOrCreate(ScanLogStore.class);
        // Asks for logs of the two types "2" and "1"; the callback uses only the first report
        // returned.
        new LogRequester(logStore).getAllLogs(new String[]{String.valueOf(2),
                String.valueOf(1)}, this::onScanHistoryLoaded);
    }

    private void onScanHistoryLoaded(LogRequest.LogOperation operation, Object result) {
        List<ScanReport> scanReports = (List<ScanReport>) result;

        // An empty log list leaves both settings unset, so the next onPrepare asks again.
        if (!scanReports.isEmpty()) {
            getStateComponent().put(AntivirusSettings2.lastOnDemandScanTime, scanReports.get(0).getTime());
            getStateComponent().put(AntivirusSettings2.lastOnDemandScanItemsCount, scanReports.get(0).getScannedCount());
        }
    }

    @Override
    public void handleScanRequest(final ScanReport2 report) {

        // stopActiveScan may pause or cancel an overdue scan first; reports arriving without an
        // active scan are dropped.
        if (activeScan != null) {
            stopActiveScan();
        }

        // don't change scan results if there's no active scan
        if (activeScan == null) {
            return;
        }

        List<RecordItem> items = report.getItems();

        SettingsValue<List<RecordItem>> itemsEvaluator = null;
        // Non-empty item lists go through the state converter first; when it yields no evaluator
        // the report is applied as is, otherwise it is applied once the converted items are
        // observed.
        if (items != null && items.size() > 0) {
            itemsEvaluator = (SettingsValue<List<RecordItem>>) getCoreComponent().enqueueWith(ValueConverters.state, items).getResult();
        }

        if (itemsEvaluator == null) {
            applyScanResult(report);

        } else {
            itemsEvaluator.observe(new ObserverCallback<List<RecordItem>>() {
                @Override
                public void onChanged(List<RecordItem> value) {
                    report.setItems(value);
                    ScanManager.proceedAfterCheck(ScanManager.this, report);
                }
            });
        }
    }

    public static void proceedAfterCheck(ScanManager manager, ScanReport2 report) {
        manager.applyScanResult(report);
    }

    // apply items for the scan request
    public final void applyScanResult(ScanReport2 report) {
        // Charging scans update progress silently; other scans push a snapshot to the notification
        // and publish it under SNAPSHOT.
        if (activeScan != null) {
            activeScan.updateProgress(report);
            if (!activeScan.isChargingScan()) {
                ScanSnapshot scanSnapshot = activeScan.takeSnapshot();
                scanStats.setScanProgress(scanSnapshot);

                getCoreComponent().execute(ProtectionSettings2.SNAPSHOT, scanSnapshot);
            }
        }
    }

    public final void stopActiveScan() {
        if (activeScan != null) {
            // Overdue termination pauses the scan; otherwise a finished scan is handed to
            // cancelActiveScan with LONG_SCAN. Neither branch clears activeScan, which happens in
            // onScanCompleted.
            if (activeScan.isTerminationOverdue()) {
                activeScan.pause();
            } else if (activeScan.isFinished()) {
                cancelActiveScan(ScanStopReason.LONG_SCAN);
            }
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
    public void onSecurityDetectionsChanged() {
        FeatureSettingsBridge bridge = getPresenter(FeatureSettingsBridge.class);
        // New filter flags are applied to both the running scan and any held result, which is then
        // persisted.
        if (activeScan != null) {
            activeScan.applyFilters(bridge.isDefaultEnabled(), bridge.isFeatureEnabled());
        }
        if (pendingResult != null) {
            pendingResult.setFilters(bridge.isDefaultEnabled(), bridge.isFeatureEnabled());
            flushPendingResult();
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${395}")
    public void onPendingResultFlushed() {
        flushPendingResult();
    }


    public final void flushPendingResult() {
        if (pendingResult != null) {
            persistScanResult(pendingResult);
            pendingResult = null;
        }
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ScanManager.class;
    }

    @Nullable
    @Handler(declaredIn = ValueConverters.class, key = "${431}")
    public ScanResult3 getCurrentScanResult() {
        return activeScan != null ? activeScan.getScanResult() : null;
    }

    @Nullable
    @Handler(declaredIn = ValueConverters.class, key = "${428}")
    public ScanSnapshot getCurrentScanInfo() {
        return activeScan != null ? activeScan.copySnapshot() : null;
    }

    @Handler(declaredIn = ValueConverters.class, key = "${427}")
    public boolean isScanBlocked() {
        return false;
    }

    /**
     * Queues up scan request
     *
     * @param scanRequest scan request
     * @return boolean
     */
    @Handler(declaredIn = ValueConverters.class, key = "${423}")
    public boolean enqueueScanRequest(final FrameRequest scanRequest) {
        // Decision example: with no active scan the request starts at once and true is returned; a
        // running charging scan plus a non-dirty request queues it and cancels the charging scan;
        // a REMOTE_SCAN queues behind any other scan; anything else returns false with no effect
        // beyond stopActiveScan.
        stopActiveScan();
        boolean bStarted = false;
        boolean bEnqueue = false;

        if (!isScanActive()) {
            startScan(scanRequest);
            bStarted = true;

        } else if ((activeScan.isChargingScan() && !scanRequest.isDirty())) { // a charging scan runs and another scan is requested
            bEnqueue = true;
            cancelActiveScan(ScanStopReason.CHARGER_SCAN_ANOTHER_SCAN_STARTING);

        } else if (scanRequest.getType() == ScanResult3.ScanTrigger.REMOTE_SCAN) {
            bEnqueue = true;
        }

        if (bEnqueue) {
            scanQueue.add(scanRequest);
        }
        return bStarted || bEnqueue;
    }

    /**
     * Cancels active scan
     *
     * @param scanStopReason scan cancellation reason
     */
    @Handler(declaredIn = ValueConverters.class, key = "${425}")
    public void cancelActiveScan(ScanStopReason scanStopReason) {
        // Acts only on a scan not yet started: the reason's ordinal is dispatched as a tracked
        // event, then start is called.
        if (activeScan != null && !activeScan.isStarted()) {
            getViewModel2(EventDispatcher2.class)
                    .dispatchTracked(OnDemandScanJob.class, "scan cancellation requested, reason=", scanStopReason.ordinal());
            activeScan.start();
        }
    }

    @Handler(declaredIn = ValueConverters.class, key = "${444}")
    public void logStatusMessage() {
        Logger3.logMessage(ScanManager.class, "${359}");
    }


    @Handler(declaredIn = ValueConverters.class, key = "${445}")
    public void logNoticeMessage() {
        Logger3.logMessage(ScanManager.class, "${360}");
    }


    /**
     * Whether a scan is active
     *
     * @return boolean
     */
    @Handler(declaredIn = ValueConverters.class, key = "${426}")
    public boolean isScanActive() {
        // Querying may change state, because stopActiveScan runs before the check.
        stopActiveScan();
        return activeScan != null;
    }

    public final void createScanSession(FrameRequest scanRequest) {
        ScanSession session = new ScanSession(scanRequest, this);
        if (!FeatureFlags2.getInstance2().isAvailable()) {
            session.setEnabled(false);
        }
        // The session's enabled flag ends up equal to the current FeatureFlags2 availability.
        session.setEnabled(FeatureFlags2.getInstance2().isAvailable());
        activeScan = new SecurityScanner(scanRequest, session);
    }

    public final void startNextQueuedScan() {
        // poll returns null on an empty queue, so a completion with nothing queued starts nothing.
        FrameRequest frameRequest = scanQueue.poll();
        if (frameRequest != null) {
            startScan(frameRequest);
        }
    }

    /**
     * Starts scan with specified request
     */
    public final void startScan(FrameRequest scanRequest) {
        createScanSession(scanRequest);
        activeScan.resumeScan();
        // If onScanCompleted does not cancel it within 60000 ms, one minute, the timer runs
        // stopActiveScan.
        scanTimer = new DelayedTask(() -> stopActiveScan(), 60000);
        scanTimer.start();

        // Dirty requests run without the progress notification.
        if (!scanRequest.isDirty()) {
            scanStats.create();
        }
        getCoreComponent().execute(FeatureSettings3.command401, scanRequest);
        getCoreComponent().publish(FeatureSettings3.booleanFlag, false);

        // A result still held from an earlier scan is persisted before the new scan reports
        // anything.
        flushPendingResult();
    }

    /**
     * Scan has been (at least partially) finished...
     */
    @Override
    public void onScanCompleted(long scanStart, int scannedFramesAmount, int totalFramesCount) {

        if (activeScan != null) {

            scanTimer.cancel();
            scanTimer = null;

            activeScan.recordTiming(scanStart, scannedFramesAmount);

            ScanResult3 activeResult = activeScan.getScanResult();
            // activeScan is cleared before the follow-up calls, so isScanActive reports false and
            // a queued scan can start.
            activeScan = null;

            recordScanMetrics(activeResult);
            // Only the first scan schedules a network check and forwards the total frame count
            // under 400.
            if (activeResult.getTrigger() == ScanResult3.ScanTrigger.FIRST_SCAN) {
                // first (initial) scan has been finished
                NetworkAwareComponent component = getPresenter(NetworkAwareComponent.class);
                component.scheduleNetworkCheck();

                getViewModel2(ScanEventForwarder.class).forwardUpdate(400, totalFramesCount);
            }

            getViewModel2(ScanEventForwarder.class).forwardResult(403, scannedFramesAmount);

            // Deep scans skip notification teardown, storage and publishing; only the 403 forward
            // above runs for them.
            if (!activeResult.isDeepScan()) {
                scanStats.destroy();

                storePendingResult(activeResult);

                SettingsStorage serialService = getCoreComponent();
                serialService.execute(FeatureSettings3.command402, activeResult);

                // Silent results with items also hand their main items to listInput.
                if (activeResult.isSilent()) {
                    if (activeResult.hasItems()) {
                        getCoreComponent().enqueueWith(ValueConverters.listInput, activeResult.getMainItems());
                    }
                }
            }
        } else {
            Logger3.logMessage(this.getClass(), "${361}");
        }
        // Runs even when no scan was active, so the queue still advances.
        startNextQueuedScan();
    }

    public final void storePendingResult(ScanResult3 activeResult) {
        FeatureSettingsBridge scsf = getPresenter(FeatureSettingsBridge.class);
        // A result is held when either filter setting is off and it has filtered items; for
        // example, default on, feature off and three filtered items holds it and enqueues
        // THIRD_PROPERTY.
        if ((!scsf.isDefaultEnabled() || !scsf.isFeatureEnabled()) && !activeResult.getFilteredItems().isEmpty()) {
            pendingResult = activeResult;
            getCoreComponent().enqueue(PropertyKeys2.THIRD_PROPERTY);
        }
        // Persists directly only while no result is being held.
        if (pendingResult == null) {
            persistScanResult(activeResult);
        }
    }

    public final void persistScanResult(ScanResult3 activeResult) {
        if (!activeResult.isDeepScan()) {
            // Finished charging-scan results are kept out of the scan log; every result, deep or
            // not, is still published with command412.
            if (
                    (!(activeResult.getTrigger() == ScanResult3.ScanTrigger.SCAN_WHILE_CHARGING && activeResult.isFinished())
                    )
            ) {
                ScanReport.ScanLogEntryBuilder logEntryBuilder = new ScanReport.ScanLogEntryBuilder();
                logEntryBuilder.setResult(activeResult);
                SettingsStorage serialService = getCoreComponent();
                serialService.enqueueWith(ValueConverters.layers, logEntryBuilder.build());
            }
        }

        getCoreComponent().execute(FeatureSettings3.command412, activeResult);
    }

    public final void recordScanMetrics(ScanResult3 activeResult) {
        int scanned = activeResult.getScanCount();
        // Counts are stored only for results not marked finished; version 2 goes to the deep-scan
        // estimate, any other version to the smart-scan estimate.
        if (!activeResult.isFinished()) {
            if (activeResult.getVersion() == 2) {
                getStateComponent().put(AntivirusSettings2.estimatedDeepScanFilesCount, scanned);
            } else {
                getStateComponent().put(AntivirusSettings2.estimatedSmartScanFilesCount, scanned);
            }
        }
        // track time of last scan and number of scanned objects
        if (!activeResult.isDeepScan() && !activeResult.isFinished()) {
            getStateComponent().put(AntivirusSettings2.lastOnDemandScanTime, System.currentTimeMillis());
            getStateComponent().put(AntivirusSettings2.lastOnDemandScanItemsCount, scanned);
        }
    }
}
