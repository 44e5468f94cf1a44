package unnamed;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The keys selected in a list, in the order they were selected. SelectionTracker hands it out;
 * SelectionSet is the form whose content may be changed from outside.
 */
public class Selection<K> implements Iterable<K> {
    public final Set<K> keys = new LinkedHashSet<>();

    public boolean contains(K key) {
        return keys.contains(key);
    }

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<K> iterator() {
        return keys.iterator();
    }

    public boolean add(@NonNull K key) {
        return keys.add(key);
    }

    public boolean remove(@NonNull K key) {
        return keys.remove(key);
    }

    public void clear() {
        keys.clear();
    }

    /**
     * Replaces the content with the keys of other.
     */
    public void copyFrom(@NonNull Selection<K> other) {
        keys.clear();
        keys.addAll(other.keys);
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof Selection && keys.equals(((Selection<?>) o).keys));
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        return "Selection{keys=" + keys + "}";
    }
}
