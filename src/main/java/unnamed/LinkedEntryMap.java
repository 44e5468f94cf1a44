package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Map that keeps its entries in a doubly linked list in insertion order. Lookups walk the list;
 * subclasses may index the nodes to find them faster.
 */
public class LinkedEntryMap<K, V> {
    public Node<K, V> start;
    public Node<K, V> end;
    public int size;

    /**
     * Returns the node of the key, or null when the key is not in the map.
     */
    public Node<K, V> getNode(K key) {
        Node<K, V> current = start;
        while (current != null) {
            if (current.key.equals(key)) {
                break;
            }
            current = current.next;
        }
        return current;
    }

    /**
     * Adds the entry when the key is absent and returns null. An existing key keeps its value,
     * and that value is returned.
     */
    public V putIfAbsent(@NonNull K key, @NonNull V value) {
        Node<K, V> entry = getNode(key);
        if (entry != null) {
            return entry.value;
        }
        put(key, value);
        return null;
    }

    /**
     * Appends a new node at the end of the list without checking for the key, and returns it.
     */
    public Node<K, V> put(@NonNull K key, @NonNull V value) {
        Node<K, V> newEntry = new Node<>(key, value);
        size++;
        if (end == null) {
            start = newEntry;
            end = start;
            return newEntry;
        }
        end.next = newEntry;
        newEntry.previous = end;
        end = newEntry;
        return newEntry;
    }

    /**
     * Unlinks the key's node and returns its value, or null when the key is not in the map.
     */
    public V remove(@NonNull K key) {
        Node<K, V> toRemove = getNode(key);
        if (toRemove == null) {
            return null;
        }
        size--;
        if (toRemove.previous != null) {
            toRemove.previous.next = toRemove.next;
        } else {
            start = toRemove.next;
        }
        if (toRemove.next != null) {
            toRemove.next.previous = toRemove.previous;
        } else {
            end = toRemove.previous;
        }
        toRemove.next = null;
        toRemove.previous = null;
        return toRemove.value;
    }

    /**
     * One entry of the list, linked to the entries added just before and after it.
     */
    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public V value;
        public Node<K, V> next;
        public Node<K, V> previous;

        public Node(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            V old = this.value;
            this.value = value;
            return old;
        }
    }
}
