/*
 * Controls on-access security scanning. Handlers for downloaded files, scanned archives, selected
 * files and installed packages build a TextValue target and pass it to scheduleScan, which
 * schedules ON_ACCESS tasks on a lazily built ScanController that reports back through onProgress.
 * Status 2 results are published and then passed to handleScanResult. A detected item is acted on
 * at once, or, while its matching feature setting is off, it is held in pendingItem until a
 * detections-change event calls flushPendingItem. Prepare, enable and disable stop
 * DownloadStorageHolder sync and restart it only when the feature is enabled.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class SecurityScanFragment extends AbstractEnablementController implements BackgroundTask.ProgressListener {
    /**
     * Number of scheduled scans not yet reported with status -2 or -3; it is raised in
     * scheduleScan and lowered in onProgress.
     */
    public int pendingCount = 0;
    public ScanController scanDialog;
    /**
     * Holds only one deferred item: a second deferred result overwrites the first before it is
     * flushed.
     */
    public RecordItem pendingItem;

    public SecurityScanFragment() {
        super(AntivirusSettings2.realTimeProtection, FeatureSettings3.source407, AppEvents2.booleanSetting6);
    }


    /**
     * Static bridge used by the anonymous observer in onProgress to reach handleScanResult.
     */
    public static void dispatchScanResult(SecurityScanFragment owner, LinkedList results, RecordItem target) {
        owner.handleScanResult(results, target);
    }

    @Handler(declaredIn = AppEvents2.class, key = "${395}")

    private void onDetectionsUpdated() {
        flushPendingItem();
    }

    @Handler(declaredIn = AppEvents2.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")

    private void onSecurityChanged() {
        flushPendingItem();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        refreshScanState();
    }

    /**
     * Publishes the scan request that was postponed until the detection settings changed.
     */
    public final void flushPendingItem() {
        if (pendingItem != null) {
            FeatureSettingsBridge featureBridge = getPresenter(FeatureSettingsBridge.class);
            // This is the inverse of the deferral test in handleScanResult: a held item is
            // reviewed only if the setting that blocked it is now on. Otherwise only its path is
            // reported.
            boolean requiresReview = (UnwantedAppFilter.isUnwanted(pendingItem) && featureBridge.isDefaultEnabled())
                    || (SafeItemFilter.isUnsafe(pendingItem) && featureBridge.isFeatureEnabled());
            ScanReport item = requiresReview ? new ScanReport(pendingItem) : new ScanReport(new TextValue(pendingItem.getPath()));
            getCoreComponent().enqueueWith(ValueConverters.layers, item);
            if (requiresReview) {
                getCoreComponent().execute(FeatureSettings3.command406, pendingItem);
            }
            // Cleared after publishing, so a repeated change event does nothing.
            pendingItem = null;
        }
    }

    public final ScanController getScanDialog() {
        // Created once and reused for every scan, with this fragment as its progress listener;
        // includeAll is turned off when the feature flag is unavailable.
        if (scanDialog == null) {
            scanDialog = new ScanController();
            scanDialog.setLogEnabled(false);

            if (!FeatureFlags2.getInstance2().isAvailable()) {
                scanDialog.setIncludeAll(false);
            }

            scanDialog.setListener(this);
        }

        return scanDialog;
    }

    @Override
    public void onEnabled() {
        refreshScanState();
    }

    /**
     * Updates detections and logs, if threats found by security scan
     */
    public final void handleScanResult(LinkedList<RecordItem> result, RecordItem target) {
        // Nothing found: a flagged target still logs the threat name as analytics detail and opens
        // the package archive at its path.
        if (result == null || result.size() <= 0) {
            if (target.isFlagged()) {
                WizardNavigator.WizardPageBuilder eventData = WizardNavigator.wizardPage();
                eventData.put("detail", target.getThreatName());
                eventData.start(AnalyticsEvent2.ANTIVIRUS_SCAN_BEFORE_INSTALL);
                AppPackageHelper pathResolver = getPresenter(AppPackageHelper.class);
                pathResolver.openPackageArchive(target.getPath());
            }
            return;
        }

        FeatureSettingsBridge featureBridge = getPresenter(FeatureSettingsBridge.class);
        // Deferral example: an unwanted target while isDefaultEnabled is false sets shouldDelay
        // true, so the item is stored and the property is enqueued instead of running command406.
        boolean shouldDelay =
                (UnwantedAppFilter.isUnwanted(target) && !featureBridge.isDefaultEnabled()) ||
                        (SafeItemFilter.isUnsafe(target) && !featureBridge.isFeatureEnabled());
        if (shouldDelay) {
            pendingItem = target;
            getCoreComponent().enqueue(PropertyKeys2.THIRD_PROPERTY);
        } else {
            getCoreComponent().execute(FeatureSettings3.command406, target);
            getCoreComponent().enqueueWith(ValueConverters.layers, new ScanReport(target));
        }
    }

    @Handler(declaredIn = AppEvents2.class, key = "${1519}")

    public void onFileDownloaded(AppPackage appPackage) {
        getViewModel2(ScanEventForwarder.class).forwardStep(400);
        TextValue target = new TextValue(appPackage);
        scheduleScan(target);
    }

    @Handler(declaredIn = AppEvents2.class, key = "${392}")

    public void onArchiveScanned(String path) {
        TextValue target = new TextValue(path, true);
        scheduleScan(target);
    }

    @Handler(declaredIn = AppEvents2.class, key = "${391}")

    public void onFileSelected(String path) {
        File file = new File(path);
        // Missing or zero-length files are skipped without scanning.
        if (!file.exists() || file.length() <= 0) {
            return;
        }

        TextValue target = new TextValue(path);
        scheduleScan(target);
    }

    @Handler(declaredIn = AppEvents2.class, key = "${1557}")

    public void onStorageEvent(String path) {
        // The path argument is unused; any storage event only restarts sync. onStorageRemoved
        // below does the same.
        runQuickChecks();
    }

    @Handler(declaredIn = AppEvents2.class, key = "${1559}")

    public void onStorageRemoved(String path) {
        runQuickChecks();
    }

    public final void scheduleScan(TextValue target) {
        // Localized targets are scanned even while the feature is disabled.
        if (!isEnabled() && !target.isLocalized()) {
            return;
        }

        PermissionRules permissionChecker = getViewModel2(PermissionRules.class);
        boolean readStoragePermission = permissionChecker.hasPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Without read storage permission, the call returns silently and pendingCount stays
        // unchanged.
        if (readStoragePermission) {
            pendingCount += 1;
            TaskScheduler2 taskScheduler = getViewModel2(TaskScheduler2.class);
            ScanController dialog = getScanDialog();
            List<ScanRequest> tasks = ScanTaskFactory.createOnAccessTasks(target);
            ScanFlags params = ScanTaskFactory.configForMode(ScanTaskFactory.ScanMode.ON_ACCESS);
            taskScheduler.schedule(dialog, new FrameRequest(ScanResult3.ScanTrigger.ON_ACCESS, tasks, params));
        }
    }

    /**
     * Acts only when enabled; unlike refreshScanState, it also updates the storage path between
     * stop and start.
     */
    public final void runQuickChecks() {
        if (isEnabled()) {
            DownloadStorageHolder.stopSync();
            DownloadStorageHolder.updateStoragePath();
            DownloadStorageHolder.startSync();
        }
    }

    @Handler(declaredIn = ValueConverters.class, key = "${454}")

    public void onPackageInstalled(AppPackage appPackage) {
        TextValue item = new TextValue(appPackage);
        scheduleScan(item);
    }

    public final void refreshScanState() {
        if (isEnabled()) {
            // Stopping first means an already running sync is restarted, not duplicated.
            DownloadStorageHolder.stopSync();
            DownloadStorageHolder.startSync();
        } else {
            DownloadStorageHolder.stopSync();
        }
    }

    @Override
    public void onProgress(int status, Object arg) {
        switch (status) {
            case -3:
            case -2:
                // Example: two scheduled scans raise pendingCount to 2; the first -2 lowers it to
                // 1 with no command, and a later -3 reaches 0 and runs command399 with null.
                if (--pendingCount == 0) {
                    getCoreComponent().execute(FeatureSettings3.command399, null);
                }
                break;

            case 1:
                getCoreComponent().execute(FeatureSettings3.command399, (String) arg);
                break;

            case 3:
                TextValue statusInfo = (TextValue) arg;

                // For a localized target, the clean result is tracked, the CLEAN_INSTALL_SCAN
                // entry is cancelled and the archive at the target's key is opened before the
                // report is published.
                if (statusInfo.isLocalized()) {
                    AnalyticsTracker analytics = getViewModel2(AnalyticsTracker.class);
                    analytics.trackEventWithValue(
                            AnalyticsEvent2.ANTIVIRUS_SCAN_BEFORE_INSTALL,
                            "clean");

                    getCoreComponent().cancel(ProtectionSettings2.CLEAN_INSTALL_SCAN);
                    AppPackageHelper pathResolver = getPresenter(AppPackageHelper.class);
                    pathResolver.openPackageArchive(statusInfo.getKey());
                }

                getCoreComponent().execute(FeatureSettings3.command400, statusInfo);
                getCoreComponent().enqueueWith(ValueConverters.layers, new ScanReport(statusInfo));
                break;

            case 2:
                // The single item is wrapped in a list for publishing; the observer's result is
                // cast to LinkedList, so any other List type throws ClassCastException.
                final LinkedList<RecordItem> list = new LinkedList<>();
                final RecordItem item = (RecordItem) arg;
                list.add(item);

                SettingsValue publishResult = getCoreComponent().enqueueWith(ValueConverters.state, list).getResult();
                publishResult.observe(new ObserverCallback<List<RecordItem>>() {
                    @Override
                    public void onChanged(List<RecordItem> result) {
                        dispatchScanResult(SecurityScanFragment.this, (LinkedList) result, item);
                    }
                });

                // Status values not listed above are ignored.
                break;
        }
    }

    @Override
    public void onDisabled() {
        refreshScanState();
    }
}
