package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One on-demand scan run: it queues the objects of the request's steps, lets scan tasks take them
 * from the queue, forwards the progress reports of the run to its callback and, once every queued
 * object is scanned or the run is stopped, reports the run as completed.
 * <p>
 * start() stops the run (as the scan tasks' start() does), pause() lets the scan tasks end after
 * their current object while the queue is kept, and resume() starts the run or the scan tasks
 * again.
 */
public class ScanSession extends BackgroundTask implements BackgroundTask.ProgressListener {
    public static final int SCANNER_COUNT = 2;
    public static final int RESULT_REPORT = 1;
    public static final int RESULT_COMPLETED = 0;

    /**
     * Told of each progress report and of the end of the run, on the main thread.
     */
    public interface Callback {
        void handleScanRequest(ScanReport2 report);

        /**
         * @param durationMs how long the run took
         * @param scannedCount the count of objects scanned
         * @param totalCount the count of objects queued
         */
        void onScanCompleted(long durationMs, int scannedCount, int totalCount);
    }

    public final FrameRequest request;
    public final Callback callback;
    public final ProgressTracker tracker = new ProgressTracker();
    public final BlockingQueue<ItemHolder2> queue = new LinkedBlockingQueue<>();
    public final List<AntivirusScanTask> scanners = new ArrayList<>();
    public final ScanQueueWorker producer = new ScanQueueWorker(tracker, queue);
    public ScanTask reporter;
    /**
     * This run, its scan tasks and its reporter once stopped: attachRunner clears a task's cancel
     * flag when its worker starts it, and this keeps a stop made before that.
     */
    public final Set<BackgroundTask> stopped = ConcurrentHashMap.newKeySet();
    public boolean scanAll = true;
    public volatile boolean started;
    public volatile boolean paused;
    public volatile boolean producerDone;
    public long startTime;

    public ScanSession(FrameRequest request, Callback callback) {
        this.request = request;
        this.callback = callback;
        setListener(this);
    }

    /**
     * With false, only the apps the user installed are reported (see AntivirusScanTask.shouldScan).
     */
    public void setEnabled(boolean scanAll) {
        this.scanAll = scanAll;
    }

    /**
     * Starts the run, or the scan tasks again after pause().
     */
    public synchronized void resume() {
        if (!started) {
            started = true;
            startTime = System.currentTimeMillis();
            startScanners();
            reporter = new ScanTask(tracker) {
                @Override
                public boolean isCancelled() {
                    return super.isCancelled() || stopped.contains(this);
                }
            };
            reporter.setListener(this);
            EventDispatcher3.dispatch(reporter);
            EventDispatcher3.dispatch(this, request);
        } else if (paused && !isCancelled()) {
            paused = false;
            startScanners();
        }
    }

    /**
     * The scan tasks end after their current object; the objects left stay queued.
     */
    public synchronized void pause() {
        if (started && !paused) {
            paused = true;
            stopScanners();
        }
    }

    /**
     * Stops the run: the scan tasks end after their current object and the run is reported as
     * completed with what was scanned.
     */
    public synchronized void start() {
        stopped.add(this);
        cancel();
        stopScanners();
    }

    @Override
    public boolean isCancelled() {
        return super.isCancelled() || stopped.contains(this);
    }

    public final synchronized void startScanners() {
        scanners.clear();
        for (int i = 0; i < SCANNER_COUNT; i++) {
            AntivirusScanTask scanner = new AntivirusScanTask(tracker, queue) {
                @Override
                public boolean isCancelled() {
                    return super.isCancelled() || stopped.contains(this);
                }
            };
            scanner.setScanSettings(request);
            scanner.setScanAll(scanAll);
            scanners.add(scanner);
            EventDispatcher3.dispatch(scanner);
        }
    }

    public final synchronized void stopScanners() {
        for (AntivirusScanTask scanner : scanners) {
            scanner.setScanFinished(true);
            stopped.add(scanner);
            scanner.cancel();
        }
    }

    /**
     * Queues every object of the request, then waits until all of them are scanned or the run is
     * stopped.
     */
    @Override
    public void runInBackground(Object param) {
        producer.runInBackground(param);
        producerDone = true;
        while (!isCancelled() && tracker.getProcessedCount() < producer.getProgress()) {
            sleepFor(200L);
        }
        synchronized (this) {
            stopScanners();
        }
        if (reporter != null) {
            stopped.add(reporter);
            reporter.cancel();
            // Its last report is posted before this run's final report and completion.
            while (reporter.isRunning()) {
                sleepFor(20L);
            }
        }
        sendProgress(RESULT_REPORT, takeReport());
        sendProgress(RESULT_COMPLETED, null);
    }

    /**
     * The records found since the last report, as the reporter task builds them.
     */
    public final ScanReport2 takeReport() {
        synchronized (tracker) {
            ScanReport2 report = new ScanReport2();
            ItemHolder2 item = tracker.getListener();
            report.setSourceAndLabel(item, "");
            report.setType(item != null && item.getCategory() != null
                    ? item.getCategory() : ScanRequest.ScanType.SCAN_APPLICATIONS);
            if (tracker.getItems().size() > 0) {
                report.setItems(new ArrayList<>(tracker.getItems()));
            }
            report.setDetectedCount(tracker.getProcessedCount());
            report.setScannedCount(tracker.getMaxPercent());
            tracker.clearItems();
            return report;
        }
    }

    /**
     * Progress of the reporter task and of this run, on the main thread.
     */
    @Override
    public void onProgress(int result, Object progress) {
        if (result == RESULT_REPORT && progress instanceof ScanReport2) {
            ScanReport2 report = (ScanReport2) progress;
            report.setDurationMs(System.currentTimeMillis() - startTime);
            callback.handleScanRequest(report);
        } else if (result == RESULT_COMPLETED && progress == null) {
            callback.onScanCompleted(System.currentTimeMillis() - startTime, tracker.getProcessedCount(),
                    producer.getProgress());
        }
    }
}
