package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage size monitor.
 * Runs both storage size and file count checks.
 */
public class AppStorageMonitor extends AbstractFeatureHandler {

    // One day in milliseconds
    private static final long ONE_DAY = 1000 * 60 * 60 * 24;
    /**
     * Three days: 3 × 86,400,000 = 259,200,000 ms.
     */
    private static final long CHECK_INTERVAL = 3 * ONE_DAY;
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes. A single directory is reported above a tenth of that,
     * 10,485,760 bytes.
     */
    private static final long MAX_REAL_SIZE = 100 * 1024 * 1024; // 100 MiB
    private static final long MAX_FILES = 1000; // Number of files considered as acceptable
    /**
     * File counts are examined only when the getTimestamp value of the snapshot reaches this.
     */
    private static final long MIN_FILE_NOTIFY_SIZE = 1000;

    /**
     * Both trackers scan the same two paths: the default storage path and the data dir.
     */
    public BackgroundTask storageSizeTracker =
            new DirectorySizeCollector(ServiceLocator2.getModule(StoragePathProvider.class).getDefaultStoragePath(),
                    ServiceLocator2.getModule(StoragePathProvider.class).getDataDirPath());

    public BackgroundTask fileCountTracker =
            new DirectorySizeTask(ServiceLocator2.getModule(StoragePathProvider.class).getDefaultStoragePath(),
                    ServiceLocator2.getModule(StoragePathProvider.class).getDataDirPath());

    /**
     * Storage size handler.
     * Only the result event (-3) is processed here, other events are ignored.
     *
     * @param eventType Event type.
     * @param data      Message data.
     */
    private void onStorageSizeEvent(int eventType, Object data) {
        // Every event stamps lastAppSizeCheck, not only the result -3, so any storage size event
        // restarts the interval.
        switch (eventType) {
            case -3:
                reportLargeStorageDirs((TimedValues) data);
                break;
            default:
                // Do nothing
        }

        // Mark when we did the last check.
        SettingsAccess2.putValue(AppSettings2.lastAppSizeCheck, System.currentTimeMillis());
    }

    /**
     * Handle file count check result.
     *
     * @param eventType Event type.
     * @param data      Message data.
     */
    private void onFileCountEvent(int eventType, Object data) {
        // Unlike the size handler, this one never updates lastAppSizeCheck.
        switch (eventType) {
            case -3:
                reportManyFilesDirs((UsageSnapshot) data);
                break;
            default:
                // Do nothing
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();

        // Listeners attach here. The trackers are dispatched in onTaskFinished.
        storageSizeTracker.setListener(this::onStorageSizeEvent);
        fileCountTracker.setListener(this::onFileCountEvent);
    }

    @Override
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1501}")
    public void onTaskFinished() {
        // Only check in given intervals
        final long lastCheck = SettingsAccess2.getValue(AppSettings2.lastAppSizeCheck);
        final long now = System.currentTimeMillis();
        // Runs at most once per interval. Exactly 259,200,000 ms after the last check still skips,
        // and one more millisecond runs both trackers.
        if ((now - lastCheck) <= CHECK_INTERVAL) {
            return;
        }

        EventDispatcher3.dispatch(storageSizeTracker);
        EventDispatcher3.dispatch(fileCountTracker);
    }

    /**
     * Visit all stored info and report directories above limit.
     *
     * @param storageSize Accumulated sizes.
     */
    public final void reportLargeStorageDirs(TimedValues storageSize) {
        // The getTimestamp value is compared with the 100 MiB limit; below it nothing is reported.
        if (storageSize.getTimestamp() < MAX_REAL_SIZE) {
            // We have nothing to report
            return;
        }
        // Get info for children and check them
        final List<String> reportedDirs = new ArrayList<>();
        for (String path : storageSize.getValues().keySet()) {
            final Long size = storageSize.getValues().get(path);
            if (size != null && size > MAX_REAL_SIZE / 10) {
                // The dir size is too large, check whether we have reported its child already.
                boolean childAlreadyReported = false;
                for (String reportedChild : reportedDirs) {
                    // A plain string prefix test. Which directories get reported depends on the
                    // key order of the map.
                    if (reportedChild.startsWith(path)) {
                        // We already reported one of paths under this one
                        childAlreadyReported = true;
                        break;
                    }
                }

                if (!childAlreadyReported) {
                    reportedDirs.add(path);
                    sendStorageTooBigEvent(path, size);
                }
            }
        }
    }

    /**
     * Visit all stored info and report directories with too many files above limit.
     *
     * @param fileCounts Directories with file counts stored.
     */
    public final void reportManyFilesDirs(UsageSnapshot fileCounts) {
        if (fileCounts.getTimestamp() < MIN_FILE_NOTIFY_SIZE) {
            // We have nothing to report
            return;
        }
        // Get info for children and check them
        final List<String> reportedDirs = new ArrayList<>();
        for (String path : fileCounts.getCounters().keySet()) {
            final Long count = fileCounts.getCounters().get(path);
            // Strictly more than 1000, so a count of exactly 1000 is not reported.
            if (count != null && count > MAX_FILES) {
                // The dir count is too large, check whether we have reported its child already.
                boolean childAlreadyReported = false;
                for (String reportedChild : reportedDirs) {
                    if (reportedChild.startsWith(path)) {
                        // We already reported one of paths under this one
                        childAlreadyReported = true;
                        break;
                    }
                }

                if (!childAlreadyReported) {
                    reportedDirs.add(path);
                    sendTooManyFilesEvent(path, count);
                }
            }
        }
    }

    /**
     * Logs event via {@link AnalyticsTracker}.
     * It has event code {@link ReportEvent} and contains param with storage path
     * to identify dir which is large.
     *
     * @param path Directory path.
     * @param size param of the event.
     */
    public final void sendStorageTooBigEvent(String path, Long size) {
        List<EventParam> params = new ArrayList<>();
        params.add(new EventParam("path", path));
        // The size goes into the event as a Long.
        params.add(new EventParam("size", size));
        getViewModel2(AnalyticsTracker.class).trackScreenWithItems(ReportEvent.APP_STORAGE_SIZE_TOO_BIG, params);
    }

    /**
     * Logs event via {@link AnalyticsTracker}.
     * It has event code {@link ReportEvent} and contains param with storage path
     * to identify dir which contains too many files.
     *
     * @param path  Directory path.
     * @param count param of the event.
     */
    public final void sendTooManyFilesEvent(String path, long count) {
        List<EventParam> params = new ArrayList<>();
        params.add(new EventParam("path", path));
        // The count parameter is keyed "File count: " exactly as written.
        params.add(new EventParam("File count: ", count));
        getViewModel2(AnalyticsTracker.class).trackScreenWithItems(ReportEvent.TOO_MANY_FILES_IN_APP_STORAGE, params);
    }

}
