package unnamed;

/**
 * Runs beside a scan: until cancelled, it takes a snapshot of the scan about twice a second and
 * sends it as the scan's progress (result 0), as the scan's final report is sent.
 */
public class RefreshLoop extends BackgroundTask {
    public final ScanController controller;

    public RefreshLoop(ScanController controller) {
        this.controller = controller;
    }

    @Override
    public void doInBackground() {
        while (!isCancelled()) {
            controller.sendProgress(0, controller.buildReport());
            sleepFor(500L);
        }
    }
}
