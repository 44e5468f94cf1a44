/*
 * Polls a ProgressTracker on a background thread and turns its state into a ScanReport2, sent
 * through sendProgress with code 1 about every 200 ms. The snapshot and the clearItems after it
 * run inside the tracker's lock, as one step against other code that locks it.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanTask extends BackgroundTask {
    public final ProgressTracker scanQueue;

    public ScanTask(ProgressTracker item) {
        this.scanQueue = item;
    }

    /**
     * Gives the app label for APP targets, the absolute path for FILE targets, and an empty string
     * for a null holder or any other target.
     */
    public final String describeTarget(ItemHolder2 holder) {
        if (holder != null) {
            if (holder.getTarget() == ItemHolder2.ScanTarget.APP) {
                return ServiceLocator2.getModule(AppPackageHelper.class).getArchiveLabel(((FileEntry) holder.getFirst()).getPrimaryText());
            }
            if (holder.getTarget() == ItemHolder2.ScanTarget.FILE) {
                return ((File) holder.getFirst()).getAbsolutePath();
            }
        }
        return "";
    }

    @Override
    public void doInBackground() {
        // Cancellation is checked once per pass, so stopping can take up to one 200 ms sleep plus
        // a pass.
        while (!isCancelled()) {
            ScanReport2 report;
            synchronized (this.scanQueue) {
                report = new ScanReport2();
                ItemHolder2 item = this.scanQueue.getListener();
                report.setSourceAndLabel(item, describeTarget(item));
                // Falls back to SCAN_APPLICATIONS when there is no current item or it has no
                // category.
                ScanRequest.ScanType type = ScanRequest.ScanType.SCAN_APPLICATIONS;
                if (!(item == null || item.getCategory() == null)) {
                    type = item.getCategory();
                }
                report.setType(type);
                List<RecordItem> items = this.scanQueue.getItems();
                if (items.size() > 0) {
                    // Copied because clearItems below empties the tracker's list; an empty list
                    // leaves the report's items unset.
                    report.setItems(new ArrayList(items));
                }
                report.setDetectedCount(this.scanQueue.getProcessedCount());
                report.setScannedCount(this.scanQueue.getMaxPercent());
                this.scanQueue.clearItems();
            }
            sendProgress(1, report);
            sleepFor(200L);
        }
    }
}
