/*
 * Builds an operation that waits for native loading, joins two filtered package lists from
 * AppPackageHelper, and passes them to a FileScanEngine in groups of 20. Each group gets a new
 * engine with the scan settings queued first. The volatile cancelled flag can be set by cancel
 * from another thread, and it is checked before each group and each package, so work stops at the
 * next check.
 */
package unnamed;

import java.util.List;

public class EventUploadTask extends OperationTask.Builder<Boolean> {
    public volatile boolean cancelled;
    public ScanFlags settings;

    public EventUploadTask(ScanFlags settings) {
        this.settings = settings;

        setOperation(() -> upload());
    }

    private Boolean upload() throws Exception {
        NativeLoader.waitForLoad();

        List<AppPackage> installedPackages = ListUtils.concatLists(
                ServiceLocator2.getModule(AppPackageHelper.class).getSecondaryFilteredPackages(),
                ServiceLocator2.getModule(AppPackageHelper.class).getInstalledPackagesFiltered());

        uploadInBatches(installedPackages);

        // The operation's result is true if it was cancelled and false if every group ran.
        return cancelled;
    }

    public final void uploadInBatches(List<AppPackage> installedPackages) {
        List<List<AppPackage>> listList = ListUtils.partitionList(installedPackages, 20);

        for (List<AppPackage> list : listList) {
            if (cancelled) {
                break;
            }
            uploadBatch(list);
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public final void uploadBatch(List<AppPackage> installedPackages) {
        FileScanEngine engine = new FileScanEngine(ScanResult3.ScanTrigger.ON_DEMAND.getCode());
        engine.enqueue(settings);

        for (AppPackage installedPackage : installedPackages) {
            if (cancelled) {
                break;
            }
            engine.addTask(installedPackage.getPrimaryText(),installedPackage.getSecondaryText(),installedPackage.getType(),installedPackage.getName());
        }

        engine.getTasks();
    }
}
