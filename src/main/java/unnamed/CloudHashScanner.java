package unnamed;

/**
 * Has the engine compute the cloud hashes of the installed applications once: until
 * ANTIVIRUS_CLOUD_HASHES_CALCULATED is set, the start runs a scan of the applications in the
 * engine's cloud-hashes mode (ScanTaskFactory.ScanMode.CLOUD_HASHES) on a scan task of its own, and
 * the flag is set when that scan has reported its end. Evidence: ModuleBase registers it on the
 * default component; the mode and the flag have no other user.
 */
public class CloudHashScanner extends AbstractFeatureHandler implements BackgroundTask.ProgressListener {
    public ScanController scanner;

    @Override
    public void onPrepare() {
        if (scanner == null && !getStateComponent().get(AntivirusSettings2.cloudHashesCalculated)) {
            scanner = new ScanController();
            scanner.setLogEnabled(false);
            scanner.setListener(this);
            getViewModel2(TaskScheduler2.class).schedule(scanner, new FrameRequest(ScanResult3.ScanTrigger.ON_SILENT,
                    ScanTaskFactory.createAppTasks(), ScanTaskFactory.configForMode(ScanTaskFactory.ScanMode.CLOUD_HASHES)));
        }
    }

    /**
     * 0 is the scan's final report (ScanController.finishScan).
     */
    @Override
    public void onProgress(int result, Object progress) {
        if (result == 0) {
            getStateComponent().put(AntivirusSettings2.cloudHashesCalculated, true);
            scanner = null;
        }
    }
}
