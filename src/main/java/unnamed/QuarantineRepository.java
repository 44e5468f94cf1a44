/*
 * Async repository over the UnresolvedThreatDao. Each public method wraps a private DAO call in an
 * OperationTask.Builder and schedules it on the single tasks runner through TaskScheduler2. It
 * returns a MainThreadMutableData that is posted when the work completes. Storage opens the DAO
 * lazily on first use by any of these calls. Loading all items also prunes records whose files no
 * longer exist.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data layer providing access to quarantine records.
 */
public class QuarantineRepository implements BaseCallback, ComponentProvider4, CommandHandler {
    /**
     * Holds the DAO and opens it on the first openDatabase call. Later calls return the same
     * instance.
     */
    public static class Storage {
        public UnresolvedThreatDao database;

        /**
         * Returns the database, opening it on first use.
         */
        @WorkerThread
        public final UnresolvedThreatDao openDatabase() {
            // A call off a background thread is only logged, and the database is still returned.
            if (!ThreadUtils2.isBackgroundOrTest()) {
                Logger3.error(Storage.class, "${346}");
            }
            if (database == null) {
                database = InstanceRegistry.getOrCreate(UnresolvedThreatDao.class);
                database.open();
            }

            return database;
        }
    }

    public Storage storage;

    /**
     * Task runner.
     */
    public OperationTask tasks;

    public QuarantineRepository() {
        // Every load, save and delete is scheduled on this one task runner.
        tasks = new OperationTask(QuarantineRepository.class);

        storage = new Storage();
    }

    /**
     * Loads all items.
     */
    public AsyncResult<List<RecordItem>> loadAllAsync() {
        final MainThreadMutableData<List<RecordItem>> wqResult = new MainThreadMutableData<>();

        // Loading all items goes through removeMissingFiles, so it also deletes stale records.
        Callable<List<RecordItem>> loadTask = (this::removeMissingFiles);
        OperationTask.Builder<List<RecordItem>> task = new OperationTask.Builder<>();
        task.setCallable(loadTask);
        // postValue hands the list to observers on the main thread after the callable finishes.
        task.setCallback(wqResult::postValue);

        getViewModel2(TaskScheduler2.class).schedule(tasks, task);
        return wqResult;
    }

    /**
     * Loads item from database.
     *
     * @param itemPath path to an item
     */
    public AsyncResult<RecordItem> loadItemAsync(final String itemPath) {
        final MainThreadMutableData<RecordItem> wqResult = new MainThreadMutableData<>();

        OperationTask.Builder<RecordItem> task = new OperationTask.Builder<>();
        task.setCallable(() -> loadByPath(itemPath));
        task.setCallback(wqResult::postValue);

        getViewModel2(TaskScheduler2.class).schedule(tasks, task);
        return wqResult;
    }

    /**
     * Example: with three records where one record's file was removed from disk, two records are
     * returned and one row is deleted.
     */
    private List<RecordItem> removeMissingFiles() throws Exception {
        List<RecordItem> all = storage.openDatabase().findAll();
        List deletedAll = new LinkedList();
        Iterator iterator = all.iterator();

        while (iterator.hasNext()) {
            RecordItem item = (RecordItem) iterator.next();
            boolean exists = (new File(item.getPath())).exists();
            if (!exists) {
                deletedAll.add(item);
                iterator.remove();
            }
        }
        // The call is made even when nothing was pruned, in which case it gets an empty list.
        storage.openDatabase().deleteAll(deletedAll);
        return all;
    }

    private RecordItem loadByPath(String path) throws Exception {
        // The lookup key is the item path passed to findByPackageName.
        return storage.openDatabase().findByPackageName(path);
    }

    /**
     * Saves all items.
     *
     * @param items items that should be saved to database
     */
    public AsyncResult<ConfigValue> saveAllAsync(final List<RecordItem> items) {
        final MainThreadMutableData<ConfigValue> wqResult = new MainThreadMutableData<>();

        OperationTask.Builder<Void> task = new OperationTask.Builder<>();
        task.setAction(() -> saveAll(items));
        // No data comes back from a save. ConfigValue.INSTANCE is posted only as a completion
        // signal.
        task.setCallback(v -> wqResult.postValue(ConfigValue.INSTANCE));

        getViewModel2(TaskScheduler2.class).schedule(tasks, task);
        return wqResult;
    }

    private void saveAll(List<RecordItem> items) {
        storage.openDatabase().insertAll(items);
    }

    /**
     * Deletes items.
     *
     * @param items items that should be deleted
     */
    public AsyncResult<ConfigValue> deleteItemsAsync(final List<RecordItem> items) {
        final MainThreadMutableData<ConfigValue> wqResult = new MainThreadMutableData<>();

        OperationTask.Builder<Void> task = new OperationTask.Builder<>();
        task.setAction(() -> deleteAll(items));
        // As with saves, only the completion signal ConfigValue.INSTANCE is posted.
        task.setCallback(v -> wqResult.postValue(ConfigValue.INSTANCE));

        getViewModel2(TaskScheduler2.class).schedule(tasks, task);
        return wqResult;
    }

    private void deleteAll(List<RecordItem> items) {
        storage.openDatabase().deleteAll(items);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return QuarantineRepository.class;
    }

}
