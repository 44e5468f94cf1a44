/*
 * Keeps an in-memory cache of list entries and the newest entry in front of a LogRequester. Each
 * call returns a fresh SettingsValue, which is filled at once from the cache or later when the
 * loader's callback arrives. Both delete paths reset items, latest and loaded, so the next read
 * goes back to the loader. addItem stamps the time, either merges a repeat of latest into its
 * count or prepends a new entry, and then posts latest under EventKeys.LATEST_ITEM. The remaining
 * overrides hand each lookup to the matching ComponentAccessKt helper.
 */
package unnamed;

import unnamed.LogRequest.LogOperation;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ItemListViewModel implements CompositeBridge {
    /**
     * Passing ALL as the limit makes getLatestItems defer to getItems.
     */
    public static int ALL = -1;
    /**
     * Set only when a full getItems fetch returns at least one entry, and cleared by either
     * delete; while it is true, getItems answers from the cache.
     */
    public boolean loaded;
    public List<ListEntry> items = new ArrayList<>();
    /**
     * The newest entry, which addItem compares against to merge repeats; it is null before any
     * fetch or add and after a delete.
     */
    public ListEntry latest = null;
    public final ItemRepository repository = InstanceRegistry.getOrCreate(ItemRepository.class);
    public final LogRequester loader = new LogRequester(this.repository);

    public SettingsValue<Boolean> deleteItems(List<LogRecord> items) {
        SettingsValue<Boolean> liveData = new SettingsValue<>();
        // The result the loader passes back is ignored, so completion always clears the cache and
        // reports TRUE.
        this.loader.deleteLogs(items, (operation, result) -> onClearSucceeded(liveData, operation, result));
        return liveData;
    }

    private void onClearSucceeded(SettingsValue liveData, LogOperation operation, Object result) {
        this.items.clear();
        this.latest = null;
        this.loaded = false;
        liveData.setValue(Boolean.TRUE);
    }

    public SettingsValue<Boolean> clearAllItems() {
        SettingsValue<Boolean> liveData = new SettingsValue<>();
        this.loader.deleteAllLogs((operation, result) -> onClearCompleted(liveData, operation, result));
        return liveData;
    }

    private void onClearCompleted(SettingsValue liveData, LogOperation operation, Object result) {
        this.items.clear();
        this.latest = null;
        this.loaded = false;
        liveData.setValue(Boolean.TRUE);
    }

    public SettingsValue<List<ListEntry>> getItems() {
        SettingsValue<List<ListEntry>> liveData = new SettingsValue<>();
        // The cache is served at once only after a successful full load; otherwise the value stays
        // empty until the loader's callback fills it.
        if (this.loaded) {
            liveData.setValue(this.items);
        } else {
            this.loader.getAllLogs((operation, result) -> onItemsLoaded(liveData, operation, result));
        }
        return liveData;
    }

    private void onItemsLoaded(SettingsValue liveData, LogOperation operation, Object result) {
        List<ListEntry> foundList = (List) result;
        // An empty result leaves loaded false and keeps the old cache, so the caller gets that
        // cache and the next getItems queries again.
        if (!foundList.isEmpty()) {
            this.items = foundList;
            this.loaded = true;
        }
        liveData.setValue(this.items);
    }

    public SettingsValue<List<ListEntry>> getLatestItems(int limit) {
        SettingsValue<List<ListEntry>> liveData;
        if (limit != ALL) {
            SettingsValue<List<ListEntry>> liveData2 = new SettingsValue<>();
            // Queries only when the cache is too short and no full load has happened. Otherwise it
            // returns a copy of the head of the cache. For example, 5 cached and a limit of 3 gives
            // the first 3.
            if (this.items.size() < limit && !this.loaded) {
                this.loader.getAllLogs(new String[]{String.valueOf(limit)}, (operation, result) -> onItemsFetched(liveData2, operation, result));
            } else {
                liveData2.setValue(new ArrayList<>(this.items.subList(0, Math.min(this.items.size(), limit))));
            }
            liveData = liveData2;
        } else {
            liveData = getItems();
        }
        return liveData;
    }

    public void loadLatest() {
        // The returned value is discarded, so any effect comes from onItemsFetched updating items
        // and latest when a query actually runs.
        getLatestItems(1);
    }

    private void onItemsFetched(SettingsValue liveData, LogOperation operation, Object result) {
        List<ListEntry> foundList = (List) result;
        if (!foundList.isEmpty()) {
            // latest takes the head of a non-empty result, while items is replaced even by an
            // empty list; loaded is never set here, so a later limited call may query again.
            this.latest = foundList.get(0);
        }
        this.items = foundList;
        liveData.setValue(foundList);
    }

    public void addItem(ListEntry item) {
        // The timestamp comes from the TimeProvider feature and is set before the equality check
        // against latest.
        item.setTimestamp(getViewModel2(TimeProvider.class).now());
        // Repeats of the latest entry are merged into it instead of being stored again
        if (item.isEnabled() && item.equals(this.latest)) {
            // For example, a latest count of 2 and a repeat with count 3 leave latest at 5, which
            // updateLog then persists; the repeat itself is neither stored nor added to items.
            this.latest.setCount(this.latest.getCount() + item.getCount());
            this.loader.updateLog(this.latest, null);
        } else {
            this.loader.addLog(item, null);
            this.items.add(0, item);
            this.latest = item;
        }
        // latest is posted on both paths, so listeners receive either the merged entry or the
        // newly added one.
        getViewModel2(TaskQueueAdapter.class).execute(EventKeys.LATEST_ITEM, this.latest);
    }

    @Override // unnamed.DependencyProvider
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override // unnamed.DependencyProvider
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }

    @Override // unnamed.ComponentProvider3
    public void refresh() {
        NoOpEventHandler.onEvent(this);
    }

    @Override // unnamed.DebugHelper2
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override // unnamed.DependencyProvider
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override // unnamed.ComponentProvider3
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }
}
