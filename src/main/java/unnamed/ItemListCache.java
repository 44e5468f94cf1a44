/*
 * Keeps an in-memory map of BenefitEntry values keyed by entry type, fed by callbacks from a
 * LogRequester over the StatisticsTable. Writes go through the loader, and their callbacks update
 * the cache through putIntoCache. loadRange returns a copy of the cache when the range matches the
 * last one and nothing has marked it stale. Otherwise it queries all logs in the range, and
 * onItemsLoaded rebuilds the cache by summing values per type.
 */
package unnamed;

import unnamed.LogRequest.LogOperation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ItemListCache extends BaseDetector implements ScanEventForwarder {
    public ConcurrentMap<Integer, BenefitEntry> cache;
    public long lastStartTime;
    public long lastEndTime;
    /**
     * Starts true, so the first loadRange always queries the loader.
     */
    public boolean stale = true;
    public final StatisticsTable dao = InstanceRegistry.getOrCreate(StatisticsTable.class);
    public final LogRequester loader;

    public ItemListCache() {
        loader = new LogRequester(dao);
        cache = new ConcurrentHashMap<>();
    }

    private void onItemInserted(LogOperation operation, Object data) {
        putIntoCache((BenefitEntry)data);
    }

    private void onItemModified(LogOperation operation, Object data) {
        putIntoCache((BenefitEntry)data);
    }

    private void onItemReplaced(LogOperation operation, Object data) {
        putIntoCache((BenefitEntry)data);
    }

    /**
     * Stamps the entry with the day start that Clock.toDayStart derives from now, and caches it in
     * the loader's callback.
     */
    public void addItem(int id, int value) {
        loader.addLog(new BenefitEntry(id, value, Clock.toDayStart(System.currentTimeMillis())),
                (operation, data) -> onItemInserted(operation, data));
    }

    public void insertItem(BenefitEntry entry) {
        loader.addLog(entry, (operation, data) -> onItemModified(operation, data));
    }

    /**
     * Overwrites the value of an entry already cached for the type and keeps that object, instead
     * of summing as onItemsLoaded does. For example, cached 5 followed by a put of 3 leaves 3.
     */
    public final void putIntoCache(BenefitEntry entry) {
        BenefitEntry existing = cache.get(entry.getType());
        if (existing != null) {
            existing.setValue(entry.getValue());
        } else {
            cache.put(entry.getType(), entry);
        }
    }

    public void updateItem(int id, int value) {
        loader.updateLog(new BenefitEntry(id, value, Clock.toDayStart(System.currentTimeMillis())),
                (operation, data) -> onItemReplaced(operation, data));
        // Set right after the request, so the next loadRange reloads even if the cached range
        // matches.
        stale = true;
    }

    public void loadRange(RangeCallback callback, long startTime, long endTime) {
        if (!isReloadNeeded(startTime, endTime)) {
            // A copy is handed out, so the callback cannot change the cache.
            callback.onResult(new HashMap<>(cache), startTime, endTime);
            return;
        }
        // The range is recorded before the query so onItemsLoaded can tell whether its result
        // still matches the latest request.
        lastStartTime = startTime;
        lastEndTime = endTime;
        String[] timeRange = {String.valueOf(startTime), String.valueOf(endTime)};
        loader.getAllLogs(timeRange, (operation, data) -> onItemsLoaded(callback, startTime, endTime, operation, data));
    }

    private void onItemsLoaded(RangeCallback callback, long startTime, long endTime, LogOperation operation, Object data) {
        // A load for a range that has since been replaced fills its own map and leaves the cache alone.
        boolean current = startTime == lastStartTime && endTime == lastEndTime;
        Map<Integer, BenefitEntry> target = current ? cache : new HashMap<>();
        if (current) {
            clearCache();
        }
        List<BenefitEntry> entries = (List<BenefitEntry>) data;
        if (entries != null) {
            for (BenefitEntry entry : entries) {
                // Entries of the same type are summed: loaded values 2 and 5 for type 1 leave one
                // entry of 7, held in the first loaded object.
                BenefitEntry existing = target.get(entry.getType());
                if (existing != null) {
                    existing.addValue(entry.getValue());
                } else {
                    target.put(entry.getType(), entry);
                }
            }
        }
        if (current) {
            stale = false;
        }
        if (callback != null) {
            Map<Integer, BenefitEntry> snapshot = new HashMap<>(target);
            callback.onResult(snapshot, startTime, endTime);
        }
    }

    public final boolean isReloadNeeded(long startTime, long endTime) {
        return stale || startTime != lastStartTime || endTime != lastEndTime;
    }

    public final void clearCache() {
        cache.clear();
    }

    public interface RangeCallback {
        void onResult(Map<Integer, BenefitEntry> result, long startTime, long endTime);
    }
}
