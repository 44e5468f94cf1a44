package unnamed;

/**
 * Runs beside a scan: until cancelled or let go by its controller (stopTask clears its scanTask,
 * even when the scan ended before this loop's worker started it), it takes a snapshot of the scan
 * about twice a second and sends it as the scan's progress (result 0), as the final report is sent.
 */
public class RefreshLoop extends BackgroundTask {
    public final ScanController controller;

    public RefreshLoop(ScanController controller) {
        this.controller = controller;
    }

    @Override
    public void doInBackground() {
        while (!isCancelled() && controller.scanTask == this) {
            controller.sendProgress(0, controller.buildReport());
            sleepFor(500L);
        }
    }
}
