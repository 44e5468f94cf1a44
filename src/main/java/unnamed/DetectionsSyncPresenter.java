/*
 * Runs detection-database work as tasks on taskRunner and hands each result back through a
 * SettingsValue holder. It provides loaders for detections, threats and items, a has-data check,
 * and a JSON import that replaces the stored detections when the JSON's version is newer than the
 * stored prescription version. Every operation first requires isRunning(); if that fails, it
 * returns an unset holder or does nothing. Each task reaches the shared database through
 * openDatabase(). A finished import notifies the listener given to setCallback.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DetectionsSyncPresenter extends BaseDetector implements Refreshable2 {

    /**
     * All tasks from this presenter are dispatched or scheduled against this one runner.
     */
    public OperationTask taskRunner;
    /**
     * Null until the first openDatabase() call.
     */
    public DetectionsDatabase database;
    /**
     * Optional; when it is null, a finished import notifies nobody and enqueues nothing.
     */
    public CompletionListener callback;

    public DetectionsSyncPresenter() {
        taskRunner = new OperationTask(DetectionsSyncPresenter.class);
    }

    /**
     * Gets the instance from InstanceRegistry on first use but calls open() on every call, so
     * callers never need to open it themselves.
     */
    public final DetectionsDatabase openDatabase() {
        if (database == null) {
            database = InstanceRegistry.getOrCreate(DetectionsDatabase.class);
        }
        database.open();
        return database;
    }

    /**
     * If isRunning() is false, no task runs and the returned value is never set. Rows for all
     * keys are concatenated in list order.
     */
    public SettingsValue<List<RuleEntry>> loadDetections(final List<PackageInfoHolder> threats) {
        final SettingsValue<List<RuleEntry>> result = new SettingsValue<>();
        if (isRunning()) {
            final OperationTask.Builder<List<RuleEntry>> task = new OperationTask.Builder<List<RuleEntry>>() {
                @Override
                public List<RuleEntry> compute() {
                    List<RuleEntry> detections = new ArrayList<>();
                    for (PackageInfoHolder threat : threats) {
                        // openDatabase() runs once per threat, so open() is called for each entry.
                        // An empty list yields an empty result.
                        detections.addAll(openDatabase().queryDetections(threat.getPackageName(), threat.getVersionCode()));
                    }
                    return detections;
                }
            };
            task.setResultListener(result::setValue);
            EventDispatcher3.dispatch(taskRunner, task);
        }
        return result;
    }

    public SettingsValue<List<PackageInfoHolder>> loadThreats(final List<PackageInfoHolder> threats) {
        final SettingsValue<List<PackageInfoHolder>> result = new SettingsValue<>();
        // A null list skips the task entirely, leaving the holder unset, just as a stopped
        // presenter does.
        if (isRunning() && threats != null) {
            final OperationTask.Builder<List<PackageInfoHolder>> task = new OperationTask.Builder<List<PackageInfoHolder>>() {
                @Override
                public List<PackageInfoHolder> compute() {
                    return openDatabase().queryThreats(threats);
                }
            };
            task.setResultListener(result::setValue);
            EventDispatcher3.dispatch(taskRunner, task);
        }
        return result;
    }

    public SettingsValue<List<PackageInfoHolder>> loadItems(final List<PackageInfoHolder> items) {
        final SettingsValue<List<PackageInfoHolder>> result = new SettingsValue<>();
        // Same rules as loadThreats: a null list or a stopped presenter leaves the holder unset.
        if (isRunning() && items != null) {
            final OperationTask.Builder<List<PackageInfoHolder>> task = new OperationTask.Builder<List<PackageInfoHolder>>() {
                @Override
                public List<PackageInfoHolder> compute() {
                    return openDatabase().queryItems(items);
                }
            };
            task.setResultListener(result::setValue);
            EventDispatcher3.dispatch(taskRunner, task);
        }
        return result;
    }

    public SettingsValue<Boolean> hasData() {
        final SettingsValue<Boolean> result = new SettingsValue<>();
        if (isRunning()) {
            final OperationTask.Builder<Boolean> task = new OperationTask.Builder<Boolean>() {
                @Override
                public Boolean compute() {
                    return openDatabase().hasRecords();
                }
            };
            task.setResultListener(result::setValue);
            EventDispatcher3.dispatch(taskRunner, task);
        }
        return result;
    }

    public void setCallback(CompletionListener callback) {
        this.callback = callback;
    }

    public void importFromJson(final String json) {
        if (isRunning()) {
            // Parsing and the version check happen on the calling thread; only the database
            // rewrite is scheduled.
            final JSONObject root = DetectionsJson.parse(json);
            final int version = DetectionsJson.getVersion(root);
            // Strictly newer only. If the stored version is 3, JSON version 3 is ignored and
            // version 4 is imported.
            if (version > getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.urlCatcherPrescriptionVersion).intValue()) {
                final OperationTask.Builder<Void> task = new OperationTask.Builder<Void>() {
                    @Override
                    @Nullable
                    public Void compute() {
                        List<RuleEntry> detections = DetectionParser.parse(root);
                        // An empty parse keeps the existing rows and the stored version.
                        if (!detections.isEmpty()) {
                            // Clearing before inserting makes the import a full replacement, not a
                            // merge. The version is saved only after the insert, so it is never
                            // advanced past the data actually stored.
                            openDatabase().clear();
                            openDatabase().insert(detections);
                            DetectionsSyncPresenter.this.getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.urlCatcherPrescriptionVersion, version);
                        }
                        return null;
                    }
                };
                // The task returns null in both branches, and onCleanupFinished is registered for
                // that result. The import uses TaskScheduler2, while the loaders use
                // EventDispatcher3.
                task.setResultCallback(this::onCleanupFinished);
                getViewModel2(TaskScheduler2.class).schedule(taskRunner, task);
            }
        }
    }

    private void onCleanupFinished(Void unused) {
        // The configLinkFirst enqueue is also skipped when no callback is set.
        if (callback != null) {
            callback.onComplete();
            getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configLinkFirst);
        }
    }

    public interface CompletionListener {
        void onComplete();
    }

}
