/*
 * Turns scan requests into scheduled items on a blocking queue, running as a background task.
 * runInBackground walks a FrameRequest's ScanRequests and stores each one as currentRequest before
 * handleRequest. handleRequest picks a DescriptorSource by scan type: user apps, system apps, or
 * path roots. drainTasks pulls items from that source, tags them with the current scan type and
 * enqueues them. progress adds each finished source's priority, and interruption is checked
 * between requests and between items.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class ScanQueueWorker extends BackgroundTask implements Interruptible {
    public ProgressTracker progressListener;
    public BlockingQueue<ItemHolder2> queue;
    /**
     * Running total of the priorities of sources that have been fully drained.
     */
    public int progress = 0;
    /**
     * Set before each handleRequest. drainTasks reads its scan type, so it is only valid inside
     * runInBackground.
     */
    public ScanRequest currentRequest;

    public ScanQueueWorker() {
    }
    public ScanQueueWorker(BlockingQueue<ItemHolder2> queue) {
        this.queue = queue;
    }

    public ScanQueueWorker(ProgressTracker progressListener, BlockingQueue<ItemHolder2> queue) {
        this.progressListener = progressListener;
        this.queue = queue;
    }

    /**
     * put blocks while the queue is full. An interrupt is logged, the item is dropped and the
     * interrupt is kept, so the worker stops. With no queue set, items are discarded silently.
     */
    public final void enqueue(ItemHolder2 scheduledItem) {
        try {
            if (queue != null) queue.put(scheduledItem);
        } catch (InterruptedException e) {
            Logger3.exception(ScanQueueWorker.class, e);
            Thread.currentThread().interrupt();
        }
    }

    public int getProgress() {
        return progress;
    }

    public final void reportProgress(int progress) {
        // Passes the value to setTotal. Without a listener the report is dropped.
        if (progressListener != null) progressListener.setTotal(progress);
    }

    public final void handleRequest(ScanRequest request) {
        DescriptorSource provider = null;

        switch (request.getScanType()) {
            case SCAN_APPLICATIONS: {
                AppPackageHelper pkgHelper = ServiceLocator2.getModule(AppPackageHelper.class);
                List<FileEntry> applications = pkgHelper.getUserApplications();
                provider = new ApplicationDescriptorSource(applications);
                break;
            }

            case SCAN_SYSTEM_APPLICATIONS: {
                AppPackageHelper pkgHelper = ServiceLocator2.getModule(AppPackageHelper.class);
                List<FileEntry> applications = pkgHelper.getSystemApplications();
                provider = new ApplicationDescriptorSource(applications);
                break;
            }

            case SCAN_MEDIA:
            // Media and Android system scans are both treated as lists of path roots.
            case SCAN_ANDROID_SYSTEM: {
                String[] roots = request.getTargetNames();
                provider = new PathDescriptorSource(roots);
                break;
            }
        }

        // A type with no case here is logged and adds no progress.
        if (null != provider) {
            drainTasks(provider);
            progress += provider.getPriority();
        } else {
            Logger3.logWithArgs(getClass(), "${365}", request.getScanType());
        }
    }

    public final void drainTasks(DescriptorSource provider) {
        ItemHolder2 scheduledItem;
        while (!Thread.currentThread().isInterrupted() && null != (scheduledItem = provider.getSchedule())) {
            // Reports the finished total plus the current source's priority, so every item of a
            // source reports the same value. With progress 10 and priority 5, each item reports
            // 15, and progress becomes 15 after draining.
            reportProgress(progress + provider.getPriority());

            scheduledItem.setCategory(currentRequest.getScanType());

            enqueue(scheduledItem);
        }
    }

    @Override
    public void runInBackground(Object argument) {
        // Arguments that are not a FrameRequest are ignored and nothing is enqueued.
        if (null != argument && argument instanceof FrameRequest) {
            Iterator<ScanRequest> iterator = ((FrameRequest) argument).getItems().iterator();
            while (iterator.hasNext() && !Thread.currentThread().isInterrupted()) {
                ScanRequest request = iterator.next();
                currentRequest = request;

                handleRequest(request);
            }
        }
    }
}
