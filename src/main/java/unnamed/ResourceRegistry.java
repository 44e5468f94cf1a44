/*
 * Keeps resource holders by string key. Replacing a key calls onCleared on the displaced holder,
 * while closeAll calls clear on every holder and then empties the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ResourceRegistry {

    public final HashMap<String, KeyedResourceHolder> entries = new HashMap<>();

    public final void closeAll() {
        for (KeyedResourceHolder holder : entries.values()) {
            holder.clear();
        }
        entries.clear();
    }

    public final KeyedResourceHolder get(String key) {
        return this.entries.get(key);
    }

    public Set<String> getKeys() {
        // Returns a copy, so callers can iterate it while entries are added or removed.
        return new HashSet<>(this.entries.keySet());
    }

    public final void put(String key, KeyedResourceHolder holder) {
        KeyedResourceHolder old = this.entries.put(key, holder);
        if (old != null) {
            old.onCleared();
        }
    }
}
