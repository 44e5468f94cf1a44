/*
 * When a task finishes, queues a cleanup operation named "cacheCleanup" whose action walks the
 * cache directory and deletes each file whose last-modified time plus one week is already before
 * the current time from TimeProvider.
 */
package unnamed;

import java.io.File;

/**
 * Removes cache files older than one week.
 */
public class CacheCleanupTask extends AbstractFeatureHandler {
    @Override
    public void onTaskFinished() {
        enqueueCacheCleanup();
    }

    public final void enqueueCacheCleanup() {
        OperationTask.Builder<Void> builder
           = new OperationTask.Builder<>();
        builder.setAction(() -> deleteStaleCacheFiles());

        EventDispatcher3.dispatch(
           new OperationTask("cacheCleanup"),
           builder
        );
    }

    private void deleteStaleCacheFiles() {
        long currentTime = getViewModel2(TimeProvider.class).getCurrentTime();
        for (File file : FileUtils.listFiles(
           getPresenter(StoragePathProvider.class).getCachePath())) {
            // one week in milliseconds
            long fileLifetime = file.lastModified() + 604800000L;
            // Example: a file modified at 0 ms expires at 604800000; at current time 604800001 it
            // is deleted, at exactly 604800000 it is kept.
            if (fileLifetime < currentTime) {
                FileUtils.deleteFile(file);
            }
        }
    }
}
