/*
 * Runs a multi-step scan on a background thread. runInBackground waits for the native library,
 * creates a FileScanEngine for the request's trigger and dispatches a RefreshLoop. It then hands
 * the request to runScanItems, which walks the steps and sends each one to scanApps, scanMedia or
 * scanFiles. Each step gets an equal slice of overall progress, and its engine counts are added to
 * running totals before the engine is reset. Found items collect in results until buildReport
 * drains them into a ScanSnapshot. The lock guards this shared state, and the running flag acts as
 * a pause gate that waitWhilePaused polls.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class ScanController extends BackgroundTask implements ScanCallbacks, Interruptible {

    public enum ScanType {
        APP_SCAN,
        FILE_SCAN
    }

    /**
     * Guards progress, results, scanType, running and access to the engine, shared between the
     * scan thread and callers such as cancel and the report builder.
     */
    public Object lock = new Object();
    public TaskController scanEngine;
    public ScanRequest currentStep;
    /**
     * progressStart and progressEnd bound the fraction of the whole scan, from 0 to 1, that the
     * current step covers; updateProgressRange sets them.
     */
    public double progressStart;
    public double progressEnd;
    public ScanType scanType;
    public RefreshLoop scanTask;

    public ScanProgress progress = new ScanProgress();
    public LinkedList<RecordItem> results = new LinkedList<>();
    /**
     * Totals from finished steps. The engine is reset after every step, so its live counts cover
     * only the current step, and these totals are added to them for display.
     */
    public int scannedFiles = 0;
    public int detectedCount = 0;
    public boolean includeAll = true;
    /**
     * Set for dirty requests; it suppresses the stopwatch reset, the refresh loop and the final
     * report.
     */
    public boolean deferred = false;
    /**
     * While false, waitWhilePaused blocks the scan thread; cancel clears it, which also keeps
     * finishScan from sending a final report.
     */
    public boolean running = false;
    public boolean onDemand = false;
    /**
     * Reset in startScanTask; its elapsed time feeds the report and the on-demand minimum
     * duration.
     */
    public Stopwatch stopwatch = new Stopwatch();
    /**
     * Started for cacheable requests and stopped in onStart.
     */
    public ServiceToggle waitGate = new ServiceToggle();

    /**
     * Hands each package to the engine, then under the lock reports this step's percent and the
     * combined counts, and records the engine's findings against that package. An empty list never
     * enters the loop, so the division cannot see a zero size.
     */
    public final void scanApps(List<AppPackage> packages) {
        int index = 0;
        this.setScanType(ScanType.APP_SCAN);

        for (AppPackage app : packages) {
            // Cancellation is checked before each package, and a pause holds the loop here until
            // running is set again.
            if (isCancelled()) break;
            waitWhilePaused();

            this.scanEngine.addTask(
                    app.getId(),
                    app.getVersion(),
                    app.getUid(),
                    app.getLabel()
            );

            synchronized (lock) {
                ScanProgress state = this.scanEngine.getState();
                index++;
                // Example: the 3rd of 8 packages gives (int)(0.375 * 100) = 37.
                int percent = (int) (((float) index / packages.size()) * 100.0F);

                this.progress.update(
                        percent,
                        state.getScannedCount() + this.scannedFiles,
                        state.getDetectedCount() + this.detectedCount,
                        app.getPackageName()
                );

                // fetchItems returns whatever the engine currently holds; addAppResults drops it
                // all when the package is a system app and includeAll is false.
                this.addAppResults(this.fetchItems(), app);
            }
        }
    }

    /**
     * Passes all names to the engine in one call. Unlike the per-item methods, the percent comes
     * from the engine's own state through updateFileProgress.
     */
    public final void scanMedia(String[] names) {
        if (!isCancelled()) {
            this.setScanType(ScanType.FILE_SCAN);
            this.scanEngine.removeTasks(names);
            this.addFileResults(this.fetchItems());
            this.updateFileProgress();
        }
    }

    /**
     * For each file, reports a local percent while keeping the previous counts, then sends code 1
     * with the file's text before the engine call. It sends code 2 with the record when the first
     * found blob is kept, or code 3 with the file when nothing is found. A hit that addResult
     * filters out sends neither 2 nor 3. An empty array skips the loop entirely.
     */
    public final void scanFiles(TextValue[] files) {
        int index = 0;

        for (TextValue file : files) {
            if (isCancelled()) break;

            synchronized (lock) {
                this.progress.update(
                        (int) (((float) (++index) / files.length) * 100.0F),
                        this.progress.getScannedCount(),
                        this.progress.getDetectedCount(),
                        file.getText()
                );
            }

            this.sendProgress(1, file.getText());
            // The engine scans paths: an app's is that of its APK (AppPackage.getId, the sourceDir).
            this.scanEngine.pauseTask(file.getKey());

            List<KeyedBlob> found = this.fetchItems();

            // Only the first returned blob is recorded for a file, even when the engine returns
            // several.
            if (found != null && found.size() > 0) {
                RecordItem item = this.addResult(found.get(0), file);

                if (item != null) {
                    this.sendProgress(2, item);
                }
            } else {
                this.sendProgress(3, file);
            }
        }
    }

    /**
     * Processes the steps in order. Under the lock it checks for cancellation, records the step,
     * sets its progress slice and enqueues the config. After any pause it runs the step, then adds
     * the engine's counts to the totals and resets the engine so the next step starts from zero.
     * Scan types without a case do no scanning but still go through the count and reset.
     */
    public void runScanItems(FrameRequest request) {
        for (int i = 0; i < request.getItems().size(); i++) {
            ScanRequest step = request.getItems().get(i);

            synchronized (lock) {
                // Breaking here inside the lock leaves the whole loop, so a cancelled scan never
                // enqueues another step.
                if (isCancelled()) break;
                this.currentStep = step;
                this.updateProgressRange(i, request.getItems().size());
                this.scanEngine.enqueue(request.getConfig());
            }

            this.waitWhilePaused();

            switch (step.getScanType()) {
                case SCAN_APPLICATIONS:
                    // Application steps scan the secondary filtered package list;
                    // system-application steps scan the full filtered installed list.
                    AppPackageHelper pathBuilder = ServiceLocator2.getModule(AppPackageHelper.class);
                    List<AppPackage> packages = pathBuilder.getSecondaryFilteredPackages();
                    this.scanApps(packages);
                    break;
                case SCAN_SYSTEM_APPLICATIONS:
                    pathBuilder = ServiceLocator2.getModule(AppPackageHelper.class);
                    packages = pathBuilder.getInstalledPackagesFiltered();
                    this.scanApps(packages);
                    break;
                case SCAN_MEDIA:
                    this.scanMedia(step.getTargetNames());
                    break;
                // Android system steps share the media path: both pass the step's target names to
                // the engine at once.
                case SCAN_ANDROID_SYSTEM:
                    this.scanMedia(step.getTargetNames());
                    break;
                case SCAN_ON_ACCESS:
                    this.scanFiles(step.getTargets());
                    break;
            }

            synchronized (lock) {
                ScanProgress state = this.scanEngine.getState();
                this.scannedFiles += state.getScannedCount();
                this.detectedCount += state.getDetectedCount();
            }

            this.scanEngine.resetAll();
        }

        // On-demand scans last at least five seconds
        if (this.onDemand) {
            // Polls every 100 ms so that cancelling ends the wait promptly; time runs from the
            // last stopwatch reset.
            while (this.stopwatch.getElapsedMillis() < 5000L && !isCancelled()) {
                this.sleepFor(100L);
            }
        }
    }

    /**
     * System apps are excluded only when includeAll is false; non-system apps always pass.
     */
    public final boolean shouldInclude(AppPackage app) {
        return this.includeAll || !app.isSystem();
    }

    /**
     * For file scans only, moves whatever the engine has found so far into results.
     */
    public final void addQueuedFiles() {
        if (this.scanType == ScanType.FILE_SCAN) {
            this.addFileResults(this.fetchItems());
        }
    }

    /**
     * Copies the engine's percent and label and adds the carried totals to its counts. A null
     * engine state leaves progress unchanged. Java locks are reentrant, so buildReport can call
     * this while it already holds the lock.
     */
    public final void updateFileProgress() {
        if (this.scanType == ScanType.FILE_SCAN) {
            synchronized (lock) {
                ScanProgress progress = this.scanEngine.getState();

                if (progress != null) {
                    this.progress.update(
                            progress.getPercent(),
                            progress.getScannedCount() + this.scannedFiles,
                            progress.getDetectedCount() + this.detectedCount,
                            progress.getLabel()
                    );
                }
            }
        }
    }

    /**
     * Polls every 200 ms and returns once running is set or the task is cancelled. An interrupt is
     * swallowed and the loop keeps checking.
     */
    public final void waitWhilePaused() {
        while (!this.running && !isCancelled()) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException error) {}
        }
    }

    /**
     * Under the lock, refreshes file progress, pulls pending file results and snapshots everything
     * into a new ScanSnapshot. It then clears results, so each item is reported in exactly one
     * snapshot.
     */
    public final ScanSnapshot buildReport() {
        ScanSnapshot data = new ScanSnapshot();

        synchronized (lock) {
            this.updateFileProgress();
            long elapsed = this.stopwatch.getElapsedMillis();
            this.addQueuedFiles();

            // The copy keeps later additions out of the snapshot; an empty result set is passed as
            // null.
            LinkedList<RecordItem> items = this.results.size() > 0
                    ? new LinkedList(this.results) : null;

            // Before the first step is recorded, the report type is NONE.
            ScanRequest.ScanType type = this.currentStep == null
                    ? ScanRequest.ScanType.NONE : this.currentStep.getScanType();

            data.populate(this.progress, elapsed, this.stopwatch.isPaused(), items, type);
            data.setProgress(this.computeProgress(elapsed));
            this.results.clear();

            return data;
        }
    }

    // Maps the current step's percent into its share of the whole scan, in hundredths
    public final int computeProgress(double elapsedMs) {
        // Example: with step 2 of 4 the slice is 0.25 to 0.5, and a step percent of 40 gives 0.25
        // + 0.25 * 0.4 = 0.35, returned as 35. On demand, 1000 ms elapsed caps this at 0.2,
        // returned as 20, so the shown progress cannot pass elapsed / 5 s.
        double step = (double)this.progress.getPercent() / 100.0;
        double myPercent = this.progressStart + (this.progressEnd - this.progressStart) * step;

        if (this.onDemand) {
            myPercent = Math.min(myPercent, elapsedMs / 5000.0);
        }

        // Adding 0.5 before truncating rounds non-negative values to the nearest whole number.
        return (int) (myPercent * 100.0 + 0.5);
    }

    public final void stopTask() {
        if (this.scanTask != null) {
            this.scanTask.cancel();
            this.scanTask = null;
        }
    }

    /**
     * Reads the engine's current task list; the engine only exists between its creation in
     * runInBackground and the cleanup in its finally block.
     */
    public final List<KeyedBlob> fetchItems() {
        return this.scanEngine.getTasks();
    }

    /**
     * Turns each blob into a record carrying the app's id, package name and version, with the blob
     * data hex-encoded. Nothing is added for a null list, a null app or an app that shouldInclude
     * rejects.
     */
    public final void addAppResults(List<KeyedBlob> list, AppPackage app) {
        if (list != null && app != null && this.shouldInclude(app)) {
            synchronized (lock) {
                for (KeyedBlob blob : list) {
                    if (app != null) {
                        this.results.add(
                                new RecordItem(
                                    app.getId(),
                                    blob.getLabel(),
                                    app.getPackageName(),
                                    app.getVersion(),
                                    blob.getFlags(),
                                    StringUtils2.bytesToHex(blob.getData())
                                )
                        );
                    }
                }
            }
        }
    }

    /**
     * File records carry only the blob's key, label, flags and hex data, with no package details.
     */
    public final void addFileResults(List<KeyedBlob> list) {
        if (list != null) {
            synchronized (lock) {
                for (KeyedBlob blob : list) {
                    this.results.add(
                            new RecordItem(
                                blob.getKey(),
                                blob.getLabel(),
                                blob.getFlags(),
                                StringUtils2.bytesToHex(blob.getData())
                            )
                    );
                }
            }
        }
    }

    /**
     * When the file wraps an AppPackage, builds an app record only if shouldInclude allows it.
     * Otherwise it builds a file record keyed by the blob and flagged from file.isLocalized. The
     * record is added under the lock and returned; the result is null for a null blob or a
     * filtered app.
     */
    public final RecordItem addResult(KeyedBlob blob, TextValue file) {
        RecordItem item = null;

        if (blob != null) {
            Object sender = file != null ? file.getRawValue() : null;

            if (sender instanceof AppPackage) {
                AppPackage app = (AppPackage) sender;

                if (this.shouldInclude(app)) {
                    item = new RecordItem(
                            app.getId(),
                            blob.getLabel(),
                            app.getPackageName(),
                            app.getVersion(),
                            blob.getFlags(),
                            StringUtils2.bytesToHex(blob.getData())
                    );
                }
            } else {
                item = new RecordItem(
                    blob.getKey(),
                    blob.getLabel(),
                    blob.getFlags(),
                    StringUtils2.bytesToHex(blob.getData())
                );

                item.setFlagged(file.isLocalized());
            }

            synchronized (lock) {
                if (item != null) {
                    this.results.add(item);
                }
            }
        }

        return item;
    }

    /**
     * Example: current 1 of max 4 gives step 0.25, so the slice is 0.25 to 0.5. Resetting the
     * percent to 0 keeps the previous step's value out of the new slice. runScanItems only calls
     * this inside its loop, where max is at least 1.
     */
    public final void updateProgressRange(int current, int max) {
        double step = 1.0 / (double)max;
        this.progressStart = (double)current * step;
        this.progressEnd = step * (double)(current + 1);
        this.progress.setPercent(0);
    }

    public final void setScanType(ScanType type) {
        synchronized (lock) {
            this.scanType = type;
        }
    }

    public final void setRunning(boolean running) {
        synchronized (lock) {
            this.running = running;
        }
    }

    public final void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    public final void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }

    /**
     * For deferred scans there is no stopwatch reset and no refresh loop, and scanTask stays null,
     * so stopTask does nothing.
     */
    public final void startScanTask() {
        if (!this.deferred) {
            this.stopwatch.reset();
            this.scanTask = new RefreshLoop(this);
            EventDispatcher3.dispatch(this.scanTask);
        }
    }

    public void setIncludeAll(boolean include) {
        this.includeAll = include;
    }

    /**
     * Sends the final snapshot with code 0 only while running is still true, the scan is not
     * deferred and an engine exists. A cancel clears running beforehand, so a cancelled scan sends
     * none.
     */
    public void finishScan() {
        synchronized (lock) {
            if (this.running && !this.deferred && this.scanEngine != null) {
                ScanSnapshot data = this.buildReport();
                this.sendProgress(0, data);
            }
        }
    }

    @Override
    public void onStart() {
        this.waitGate.stop();
    }

    /**
     * Blocks, polling once a second, until the native library is loaded. A dirty request scans
     * with the ON_SILENT code and is deferred. The on-demand flag follows the request's own type,
     * even when the request is dirty.
     */
    @Override
    public void runInBackground(Object packet) {
        while (!NativeLoader.isLoaded()) {
            this.sleepFor(1000L);
        }

        FrameRequest request = (FrameRequest) packet;

        if (request.isCacheable()) {
            this.waitGate.start();
        }

        ScanResult3.ScanTrigger type = request.isDirty()
                ? ScanResult3.ScanTrigger.ON_SILENT : request.getType();

        this.scanEngine = new FileScanEngine(type.getCode());
        this.setDeferred(request.isDirty());
        this.setOnDemand(request.getType() == ScanResult3.ScanTrigger.ON_DEMAND);
        this.startScanTask();
        this.setRunning(true);

        // Cleanup order matters: finishScan must run before running is cleared, or it would skip
        // the final report. The engine is dropped last because finishScan still reads it.
        try {
            this.runScanItems(request);
        } finally {
            this.stopTask();
            this.finishScan();
            this.setRunning(false);
            this.scanEngine = null;
        }
    }

    /**
     * Background work goes through runInBackground, so this hook does nothing.
     */
    @Override
    public void doInBackground() {
    }

    @Override
    public void cancel() {
        // Running is cleared before the base cancel, so a later finishScan sends no final report.
        this.setRunning(false);

        synchronized (lock) {
            if (this.scanEngine != null) {
                if (this.scanEngine.isRunning() || this.scanEngine.isIdle()) {
                    this.scanEngine.start();
                }
            }
        }

        super.cancel();
    }
}
