/*
 * Tracks unresolved threats kept in the quarantine repository and decides, per item, whether to
 * remove, keep or report it. Handlers bound by key feed lists in. Anything handled goes to
 * reportThreats, which deletes it from the repository and posts it to threatListChanges. Each
 * finished delete or save triggers refreshThreats, which reloads the repository, filters the list
 * by the feature settings and stores it in the threats field. resolvedThreats carries pairs of a
 * stored target and its record. Counts for unwanted and unsafe categories found while their
 * setting is off are held back until the detection settings change.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ThreatResolutionPresenter extends AbstractFeatureHandler implements ListStream {

    /**
     * Passed as the first argument each time a delayed delete is scheduled.
     */
    public OperationTask logger;
    public MutableLiveValue<Pair2<ThreatItem, RecordItem>> resolvedThreats;
    public MutableLiveValue<List<RecordItem>> threatListChanges;
    /**
     * Replaced wholesale by applyThreatList on each reload; read by the getters, the rescan and
     * the category removals.
     */
    public List<RecordItem> threats = new ArrayList<>();
    /**
     * Category counts that countPendingByType holds back while that category is not enabled;
     * onDetectionSettingsChanged forwards or drops them and resets both to zero.
     */
    public int pendingUnwntCount;
    public int pendingUnsafeCount;

    public ThreatResolutionPresenter() {
        super();

        this.logger = new OperationTask(this.getClass());
        this.resolvedThreats = new MutableLiveValue<>();
        this.threatListChanges = new MutableLiveValue<>();
    }

    /**
     * The save result is ignored; it only signals that the list can be reloaded.
     */
    private void onRemovalDone(ConfigValue setting) {
        refreshThreats();
    }

    private void handleResolvedThreat(RecordItem item) {
        if (item != null) {
            // A looked-up item is marked as index 1 and reported at once, which removes it from
            // the repository; a null lookup does nothing.
            item.setIndex(1);

            this.reportThreats(Arrays.asList(item));

            EventForwarder2 bus = this.getViewModel2(EventForwarder2.class);
            ListEntry event = new ListEntry(ThreatUtils.isUnsafeEntry(item) ? LogEventType.DETECTION_RESOLVED : LogEventType.THREAT_RESOLVED);
            event.setTitle(item.getThreatName());
            event.setCount(1);
            bus.handleEvent(event);
        }
    }

    private void onActionDone(ConfigValue setting2) {
        refreshThreats();
    }

    @Override
    public void onPrepare() {
        // Posts the command for the antivirus and storage-read groups before the first load.
        CommandPoster.postCommand(PermissionGroups2.ANTIVIRUS_GROUP, PermissionGroups2.STORAGE_READ_GROUP, true);

        refreshThreats();
    }

    @Override
    public LiveData<List<RecordItem>> getThreatListObservable() {
        return threatListChanges;
    }

    @Handler(declaredIn = ValueConverters.class, key = "${436}")
    public List<RecordItem> filterThreats(List<RecordItem> threatsToHandle) {
        int index;
        List<RecordItem> result;
        // Null or empty input returns an immutable empty list and logs nothing.
        if (threatsToHandle != null && threatsToHandle.size() > 0) {

            result = new ArrayList<>(threatsToHandle.size());

            LinkedList<EventParam> logParams = new LinkedList<>();
            LinkedList<RecordItem> changedThreats = new LinkedList<>();
            LinkedList<RecordItem> removedThreats = new LinkedList<>();

            for (RecordItem item : threatsToHandle) {
                index = item.getIndex();
                // Index 2 is kept as is; 3 is kept, recorded and reported; 1 is kept only if
                // removal succeeds; 0 is kept only for apps or when both storage permissions are
                // held. Any other index is dropped. Example: indexes [2, 1 with a failed removal,
                // 0 for a file without permissions] return only the first item.
                switch (index) {
                    case 2:
                        result.add(item);
                        break;
                    case 3:
                        result.add(item);
                        recordDetectedThreat(item);
                        changedThreats.add(item);
                        break;
                    case 1:
                        if (this.tryRemoveThreat(item, true)) {
                            result.add(item);
                            changedThreats.add(item);
                        }
                        break;
                    case 0:
                        // Kept index-0 items are also queued under the removed-threats key after
                        // the loop; the event count here is 0, matching the branch index as the
                        // other branches do.
                        if (item.isApplication() || this.getViewModel2(PermissionRules.class).hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                            result.add(item);

                            removedThreats.add(item);
                            changedThreats.add(item);
                            EventForwarder2 eventBus = this.getViewModel2(EventForwarder2.class);
                            ListEntry event = new ListEntry(ThreatUtils.isUnsafeEntry(item) ? LogEventType.DETECTION_RESOLVED : LogEventType.THREAT_RESOLVED);
                            event.setTitle(item.getThreatName());
                            event.setCount(0);
                            eventBus.handleEvent(event);
                        }

                        break;
                }
                // Every input item is logged, including the ones dropped above.
                logParams.add(new EventParam("Virus name", item.getThreatName()));
                logParams.add(new EventParam("Package name", item.getPackageName()));
            }
            // Queued only when at least one index-0 item was kept.
            if (removedThreats.size() > 0) {
                this.getViewModel2(SettingsStorage.class).enqueueWith(ValueConverters.listInput3, removedThreats);
            }
            this.reportThreats(changedThreats);
            this.getViewModel2(AnalyticsTracker.class).trackEventWithItems(AnalyticsEvent2.ANTIVIRUS_THREAT, logParams);
        } else {
            result = Collections.emptyList();
        }
        return result;
    }

    public final void recordDetectedThreat(@NonNull RecordItem currentThreat) {

        // The event type is chosen from the created target, not the record, unlike the other event
        // branches.
        ThreatItem target = this.getRouter(ScanTargetStore.class).createTarget(currentThreat);
        this.resolvedThreats.postValue(new Pair2<ThreatItem, RecordItem>(target, currentThreat));

        EventForwarder2 eventBus = this.getViewModel2(EventForwarder2.class);
        ListEntry event = new ListEntry(ThreatUtils.isUnsafeEntry(target) ? LogEventType.DETECTION_RESOLVED : LogEventType.THREAT_RESOLVED);
        event.setTitle(currentThreat.getThreatName());
        event.setCount(3);
        eventBus.handleEvent(event);
    }

    public final void requestRemoval(List<RecordItem> threats) {
        // The threats are stored as unresolved; the threat list is reloaded once the async save
        // completes.
        this.getRouter(QuarantineRepository.class).saveAllAsync(threats).whenDone(s -> this.onRemovalDone(s));
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1551}")
    public void rescanPendingThreats() {

        // Reports only the threats whose target is still in the store, which removes them from the
        // repository; threats without a target stay.
        if (this.threats.size() > 0) {
            List<RecordItem> stillKnown = new LinkedList<>();
            for (RecordItem threat : this.threats) {

                if (this.getRouter(ScanTargetStore.class).hasTarget(threat)) {
                    stillKnown.add(threat);
                }
            }
            this.reportThreats(stillKnown);
        }
    }

    @Handler(declaredIn = ValueConverters.class, key = "${442}")
    public void onIgnoredThreats(@NonNull List<ThreatItem> targets) {
        // The store's targets are replaced by this list before the per-app work.
        this.getRouter(ScanTargetStore.class).replaceTargets(targets);

        for (ThreatItem threat : targets) {
            if (threat.isApplicationThreat()) {
                AppPackageHelper mgr = ServiceLocator2.getModule(AppPackageHelper.class);

                // App threats are looked up with their key as a package name; a missing package is
                // skipped.
                AppPackage app = mgr.getPackageByName(threat.getKey());
                if (app != null) {
                    this.getViewModel2(SettingsStorage.class).enqueueWith(ValueConverters.inj3, app);
                }
            }
        }
    }

    @Handler(declaredIn = ValueConverters.class, key = "${443}")
    public int getThreatCount() {
        // Counts the targets in the store, not the entries of the threats list.
        return this.getRouter(ScanTargetStore.class).getTargets().size();
    }

    @Handler(declaredIn = ValueConverters.class, key = "${465}")
    public long getTotalSize() {
        long totalSize = this.getViewModel2(PropertyStoreAdapter.class).get(AntivirusSettings2.totalSizeKey);
        return totalSize;
    }

    @Handler(declaredIn = ValueConverters.class, key = "${440}")
    public List<RecordItem> getThreats() {
        return this.threats;
    }

    @Handler(declaredIn = ValueConverters.class, key = "${441}")
    public List<ThreatItem> getExcludedThreats() {
        return this.getStateComponent().getAll(AntivirusSettings2.ignoreThreatsList);
    }

    @Handler(declaredIn = ValueConverters.class, key = "${438}")
    public SettingsValue<List<RecordItem>> filterPendingThreats(List<RecordItem> items) {
        // Filters the caller's list in place through its iterator, so the list must support
        // removal; the same list is returned, wrapped.
        Iterator<RecordItem> iterator = items.iterator();

        while (iterator.hasNext()) {
            RecordItem threat = iterator.next();
            ThreatSeverity2.Category severity = threat.getThreat().getCategory();

            // An item is dropped when its category is unavailable, when it is an app whose package
            // is disabled, or when the store already has a target for it; the last case also posts
            // the pair to resolvedThreats.
            boolean unsafe = !this.isUnsafeAppsEnabled() && severity == ThreatSeverity2.Category.APP_UNSAFE;
            boolean unwanted = !this.isUnwntAppsEnabled() && severity == ThreatSeverity2.Category.APP_UNWNT;
            boolean ignored = this.isIgnoredApp(threat);
            boolean keep;
            if (unsafe || unwanted || ignored) {
                keep = false;
            } else {
                ScanTargetStore store = this.getRouter(ScanTargetStore.class);
                ThreatItem settings = store.findTarget(threat);
                if (settings != null) {
                    Pair2<ThreatItem, RecordItem> resolved = new Pair2<>(settings, threat);

                    this.resolvedThreats.postValue(resolved);
                    keep = false;
                } else {
                    keep = true;
                }
            }

            if (!keep) {
                iterator.remove();
            }
        }

        // Whatever survives is counted by category and then saved as unresolved; an empty
        // remainder skips both.
        if (items.size() > 0) {
            this.countPendingByType(items);
            this.requestRemoval(items);
        }

        var settingValue = new SettingsValue<List<RecordItem>>();
        settingValue.setValue(items);

        return settingValue;
    }

    /**
     * These two check availability, while applyThreatList and countPendingByType check the enabled
     * state on the same bridge.
     */
    public final boolean isUnsafeAppsEnabled() {
        return this.getPresenter(FeatureSettingsBridge.class).isFeatureAvailable();
    }

    public final boolean isUnwntAppsEnabled() {
        return this.getPresenter(FeatureSettingsBridge.class).isDefaultAvailable();
    }

    public final boolean isIgnoredApp(RecordItem item) {
        // Only applications can be ignored; file threats always return false.
        return item.isApplication() && this.getPresenter(AppPackageHelper.class).isPackageDisabled(item.getPackageName());
    }

    @Handler(declaredIn = ValueConverters.class, key = "${439}")
    public void refreshThreats() {
        // Runs asynchronously; threats keeps its old value until applyThreatList runs.
        this.getRouter(QuarantineRepository.class).loadAllAsync().whenDone(s -> applyThreatList(s));
    }

    public final void applyThreatList(List<RecordItem> threats) {
        // Unwanted entries are stripped when the default setting is off, and unsafe ones when the
        // feature is off, before the list is stored and published.
        if (!this.getPresenter(FeatureSettingsBridge.class).isDefaultEnabled()) {
            threats = UnwantedAppFilter.withoutUnwanted(threats);
        }
        if (!this.getPresenter(FeatureSettingsBridge.class).isFeatureEnabled()) {
            threats = SafeItemFilter.filterSafe(threats);
        }
        this.threats = threats;
        this.getViewModel2(SettingsStorage.class).isAllowed(ProtectionSettings2.LIST_A, threats);
        // The flag is true exactly when the published list is non-empty.
        this.getViewModel2(SettingsStorage.class).publish(FeatureSettings3.booleanFlag, threats.size() > 0);
    }

    @Override
    public LiveData<Pair2<ThreatItem, RecordItem>> getResolvedThreats() {
        return resolvedThreats;
    }

    public void reportThreats(List<RecordItem> threats) {
        // An empty list is a no-op. Otherwise the handled threats leave the unresolved ones and the
        // list is posted at once, without waiting for the async delete.
        if (threats.size() > 0) {
            this.getRouter(QuarantineRepository.class).deleteItemsAsync(threats).whenDone(s -> this.onActionDone(s));
            this.threatListChanges.postValue(threats);
        }
    }

    public final boolean tryRemoveThreat(RecordItem threat, boolean scanResults) {
        // Returns true when the file is already gone, or was deleted or scheduled for deletion;
        // app threats go to handleAppThreat and return false. Example: with no write permission on
        // API 24 and an accessible volume, the result is true before the file is gone.
        String path = threat.getPath();
        boolean exists = FileUtils.exists(path);
        boolean success = false;

        if (exists) {
            if (threat.isApplication()) {
                this.handleAppThreat(threat);
            } else {
                if (this.getViewModel2(PermissionRules.class).hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    success = AndroidVersion.removeFile(path);
                }

                // On API 24 and up, the fallback schedules a later delete through a DocumentFile
                // and counts it as success immediately.
                if (!success && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    final ExternalStorageHelper storageFactory = this.getPresenter(ExternalStorageHelper.class);
                    ExternalMediaInfo sdPath = storageFactory.createVolumeInfo(path);
                    if (sdPath != null && !storageFactory.isInaccessible(sdPath)) {
                        this.scheduleDelayedDelete(path);
                        success = true;
                    }
                }

                if (!success) {
                    // A failed removal clears the item's index; the failure is only reported when
                    // scanResults is true.
                    threat.clearIndex();

                    if (scanResults) {
                        this.reportRemovalFailed(threat.getDisplayName(), path);
                    }
                } else {
                    EventForwarder2 eventBus = this.getViewModel2(EventForwarder2.class);
                    ListEntry event = new ListEntry(ThreatUtils.isUnsafeEntry(threat) ? LogEventType.DETECTION_RESOLVED : LogEventType.THREAT_RESOLVED);
                    event.setTitle(threat.getThreatName());
                    event.setCount(1);
                    eventBus.handleEvent(event);
                }
            }
        } else {
            // A file that is already gone counts as removed.
            success = true;
        }

        return success;
    }

    @Handler(declaredIn = ValueConverters.class, key = "${446}")
    public void handleSingleThreat(RecordItem threat) {

        if (threat != null) {
            LinkedList<RecordItem> list = new LinkedList<>();
            // Only index 1 is attempted; anything else reports an empty list, which does nothing.
            if (threat.getIndex() == 1 && this.tryRemoveThreat(threat, true)) {
                list.add(threat);
            }

            this.reportThreats(list);
        }
    }

    @Handler(declaredIn = ValueConverters.class, key = "${437}")
    public void handleScanResults(List<RecordItem> threats) {
        if (threats != null) {

            LinkedList<RecordItem> removedPackages = new LinkedList<RecordItem>();
            for (RecordItem threat : threats) {
                // Files are always attempted. Apps are attempted only when
                // AppPackageHelper.shouldShowRationale returns true.
                if (!threat.isApplication() || getPresenter(AppPackageHelper.class).shouldShowRationale()) {

                    // Each attempted item is set to index 1 first, and failures are not reported
                    // because scanResults is false.
                    threat.setIndex(1);
                    boolean removed = tryRemoveThreat(threat, false);
                    if (removed == true) {
                        removedPackages.add(threat);
                    }
                }
            }

            reportThreats(removedPackages);
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1521}")
    public void scanSinglePath(String path) {
        // A null load result is ignored by handleResolvedThreat.
        getRouter(QuarantineRepository.class).loadItemAsync(path).whenDone(s -> handleResolvedThreat(s));
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1542}")
    public void onPackageRemoved(String packageName) {
        // The package's processes are killed before the uninstall request.
        getPresenter(RunningProcessManager.class).killProcessesByPackage(packageName);
        getPresenter(AppPackageHelper.class).uninstallPackage(packageName);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ListStream.class;
    }

    public final void handleAppThreat(RecordItem threat) {
        String packageName = threat.getPackageName();
        AppPackageHelper manager = ServiceLocator2.getModule(AppPackageHelper.class);
        FileEntry app = manager.getPackageByName(packageName);

        // A missing or disabled package is removed directly; an enabled one is queued under
        // command411 with the threat.
        if (app == null || app.isEnabled() == false) {
            AppPackageHelper pathResolver = this.getPresenter(AppPackageHelper.class);
            pathResolver.removePackage(packageName);
        } else {
            this.getViewModel2(SettingsStorage.class).enqueueWith(FeatureSettings3.command411, threat);
        }
    }

    public final void reportRemovalFailed(String virusName, String path) {
        SourcedValue sourced = new SourcedValue(FileOperationError.REMOVAL_FAILED_NOT_ENOUGH_PERMISSIONS, virusName);
        // The error source starts as not enough permissions and switches to the KitKat
        // external-storage source on API 19 and up when StorageUtils allows the path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && StorageUtils.isPathAllowed(this.getEnvironment(), path)) {
            sourced.setSource(FileOperationError.REMOVAL_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT);
        }
        this.getViewModel2(SettingsStorage.class).enqueueWith(BaseKeys.fileOperationFailed, sourced);
    }

    public final void countPendingByType(List<RecordItem> threats) {
        int featureCount = 0;
        int unsafeCount = 0;
        int defaultCount = 0;
        // Each threat lands in exactly one bucket: unwanted is checked first, then unsafe, then
        // the rest. Example: 2 unwanted, 1 unsafe and 3 others with both settings off forwards 401
        // with 3, and adds 2 and 1 to the pending counts.
        for (RecordItem threat : threats) {
            if (UnwantedAppFilter.isUnwanted(threat)) {
                ++defaultCount;
                continue;
            }
            if (SafeItemFilter.isUnsafe(threat)) {
                ++unsafeCount;
                continue;
            }
            ++featureCount;
        }
        if (featureCount > 0) {
            this.getViewModel2(ScanEventForwarder.class).forwardUpdate(401, featureCount);
        }
        // Unwanted and unsafe both forward under 404, as two separate calls when both are enabled.
        if (defaultCount > 0) {
            if (this.getPresenter(FeatureSettingsBridge.class).isDefaultEnabled()) {
                this.getViewModel2(ScanEventForwarder.class).forwardUpdate(404, defaultCount);
            } else {
                this.pendingUnwntCount += defaultCount;
            }
        }
        if (unsafeCount > 0) {
            if (this.getPresenter(FeatureSettingsBridge.class).isFeatureEnabled()) {
                this.getViewModel2(ScanEventForwarder.class).forwardUpdate(404, unsafeCount);
            } else {
                this.pendingUnsafeCount += unsafeCount;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void scheduleDelayedDelete(@NonNull final String path) {
        OperationTask.Builder task = new OperationTask.Builder();
        // The delete runs later on the scheduler; scheduling does not check that it will succeed.
        task.setAction(() -> this.deleteFile(path));
        this.getViewModel2(TaskScheduler2.class).schedule(logger, task);
    }

    private void deleteFile(String path) {
        final ExternalStorageHelper sdCardPermissions = this.getPresenter(ExternalStorageHelper.class);
        DocumentFile document = sdCardPermissions.findDocumentFile(new File(path));
        // A path with no DocumentFile is skipped, and the delete result is ignored.
        if (document != null) {
            document.delete();
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
    public void onDetectionSettingsChanged() {

        // A category that is currently unavailable has its entries removed from the repository
        // through reportThreats.
        if (isUnwntAppsEnabled() == false) {
            this.removeUnwantedApps();
        }
        if (isUnsafeAppsEnabled() == false) {
            this.removeUnsafeApps();
        }
        // Held counts are forwarded only if their category is now available; both are reset to
        // zero afterwards either way, so counts for a category that is still off are dropped.
        if (isUnwntAppsEnabled() && this.pendingUnwntCount > 0) {
            this.getViewModel2(ScanEventForwarder.class).forwardUpdate(404, this.pendingUnwntCount);
        }
        if (isUnsafeAppsEnabled() && this.pendingUnsafeCount > 0) {
            this.getViewModel2(ScanEventForwarder.class).forwardUpdate(404, this.pendingUnsafeCount);
        }
        this.pendingUnwntCount = 0;
        this.pendingUnsafeCount = 0;
    }

    public final void removeUnwantedApps() {
        LinkedList<RecordItem> unwantedThreats = new LinkedList<RecordItem>();
        // Collects the current entries of one category and reports them together; the unsafe
        // removal below works the same way.
        for (RecordItem threat : this.threats) {
            if (threat.getThreat().getCategory() != ThreatSeverity2.Category.APP_UNWNT) {
                continue;
            }
            unwantedThreats.add(threat);
        }
        this.reportThreats(unwantedThreats);
    }

    public final void removeUnsafeApps() {
        LinkedList<RecordItem> unsafeThreats = new LinkedList<RecordItem>();
        for (RecordItem threat : this.threats) {
            if (threat.getThreat().getCategory() != ThreatSeverity2.Category.APP_UNSAFE) {
                continue;
            }
            unsafeThreats.add(threat);
        }
        this.reportThreats(unsafeThreats);
    }
}
