/*
 * Keeps a HashMap from key to node beside the linked entry map, so lookups by key come from the
 * hash map. putIfAbsent and remove update both structures together.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

/**
 * Linked entry map that also indexes its entries in a hash map for O(1) lookup.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class TrackingLruCache<K, V> extends LinkedEntryMap<K, V> {
    public HashMap<K, Node<K, V>> entries = new HashMap<>();

    public boolean contains(K key) {
        return entries.containsKey(key);
    }

    @Override
    public Node<K, V> getNode(K key) {
        return entries.get(key);
    }

    @Override
    public V putIfAbsent(@NonNull K key, @NonNull V value) {
        Node<K, V> entry = getNode(key);
        if (entry != null) {
            return entry.value;
        } else {
            // put returns the new node, which is then indexed under the key, while an existing key
            // returns its current value and changes nothing.
            entries.put(key, put(key, value));
            return null;
        }
    }

    @Override
    public V remove(@NonNull K key) {
        V value = super.remove(key);
        // Dropping the key from the index as well keeps contains and getNode false for it
        // afterwards.
        entries.remove(key);
        return value;
    }

    public Map.Entry<K, V> getEntry(K key) {
        if (contains(key)) {
            return entries.get(key).previous;
        } else {
            return null;
        }
    }
}
