/*
 * Gives Map-style key set, value collection and entry set views over a two-column store that a
 * subclass exposes through abstract index-based methods, with column 0 holding keys and column 1
 * values. Each view is built lazily, cached in a field and reused, and most view methods read or
 * change the store through getColumnSize, getColumnValue, indexOfKey, indexOfValue, putColumn,
 * removeColumnAt, setColumnValue and clearMap, so changes through a view show up in the store. The
 * static helpers carry out bulk key operations against the Map returned by getMap. The iterators
 * walk rows by index and shift their positions after a removal so the walk goes on with the row
 * that moved into the freed slot.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class KeyValueCollections<K, V> {
    /**
     * Built on the first call to entrySet and returned by every later call; null until then.
     */
    @Nullable
    public KeyValueCollections<K, V>.EntrySetView entrySetCache;
    /**
     * Built on the first call to keySet and then reused.
     */
    @Nullable
    public KeyValueCollections<K, V>.KeySetView keySetCache;
    /**
     * Built on the first call to values and then reused.
     */
    @Nullable
    public KeyValueCollections<K, V>.ValuesCollection valuesCache;

    /**
     * Stops with false at the first element the map lacks as a key, so an empty collection yields
     * true.
     */
    public static <K, V> boolean containsAllKeys(Map<K, V> map, Collection<?> collection) {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!map.containsKey(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Follows the Set equality contract of equal size plus containment. A null or wrongly typed
     * element that makes containsAll throw counts as unequal instead of propagating the exception.
     */
    public static <T> boolean equalsSet(Set<T> set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set<?> set2 = (Set<?>) obj;
            try {
                if (set.size() != set2.size() || !set.containsAll(set2)) {
                    return false;
                }
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes each element as a key and reports a change by comparing sizes, so absent keys and
     * repeated elements do no harm; e.g. a map of 3 keys and the collection {a, a, z} with only a
     * present leaves size 2 and returns true.
     */
    public static <K, V> boolean removeAllKeys(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        for (Object obj : collection) {
            map.remove(obj);
        }
        return size != map.size();
    }

    /**
     * Removes through the key set iterator, which keeps the walk valid while the map shrinks, and
     * returns whether the size changed.
     */
    public static <K, V> boolean retainAllKeys(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        Iterator<K> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return size != map.size();
    }

    public Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView();
        }
        return this.entrySetCache;
    }

    public Set<K> keySet() {
        if (this.keySetCache == null) {
            this.keySetCache = new KeySetView();
        }
        return this.keySetCache;
    }

    /**
     * Empties the store; clear on every view delegates here.
     */
    public abstract void clearMap();

    /**
     * Column 0 gives the key and column 1 the value of row i; every view and iterator here relies
     * on that convention.
     */
    public abstract Object getColumnValue(int i, int column);

    public abstract Map<K, V> getMap();

    /**
     * Row count, which is the entry count that size, isEmpty and the iterators use.
     */
    public abstract int getColumnSize();

    /**
     * Callers treat any negative result as not found.
     */
    public abstract int indexOfKey(Object obj);

    public abstract int indexOfValue(Object obj);

    public abstract void putColumn(K k, V v);

    /**
     * The iterators and the values removal loops assume later rows shift down by one after this
     * call.
     */
    public abstract void removeColumnAt(int i);

    public abstract V setColumnValue(int i, V v);

    /**
     * Follows the Collection.toArray(T[]) contract: the caller's array is reused when it is large
     * enough, otherwise a new one of the same component type is sized to the row count. E.g. with
     * 3 rows and a 5-slot array, slots 0 to 2 get the column values, slot 3 is set to null and
     * slot 4 is left as it was.
     */
    public <T> T[] toTypedArray(T[] array, int column) {
        int columnSize = getColumnSize();
        T[] result = array.length < columnSize ? (T[]) Array.newInstance(array.getClass().getComponentType(), columnSize) : array;
        for (int index = 0; index < columnSize; ++index) {
            result[index] = (T) getColumnValue(index, column);
        }
        // Marks the end of the data with null when the array has spare room.
        if (result.length > columnSize) {
            result[columnSize] = null;
        }
        return result;
    }

    /**
     * Always allocates an array of exactly the row count.
     */
    public Object[] toObjectArray(int column) {
        int columnSize = getColumnSize();
        Object[] result = new Object[columnSize];
        for (int index = 0; index < columnSize; ++index) {
            result[index] = getColumnValue(index, column);
        }
        return result;
    }

    public Collection<V> values() {
        if (this.valuesCache == null) {
            this.valuesCache = new ValuesCollection();
        }
        return this.valuesCache;
    }

    /**
     * Walks one column by row index. The count is taken at construction and kept in step only with
     * this iterator's own removals, so rows removed elsewhere during the walk are not noticed.
     */
    public final class ElementIterator<T> implements Iterator<T> {
        public final int columnIndex;
        public int count;
        public int cursor;
        /**
         * Permits one remove per next call; remove clears it again.
         */
        public boolean canRemove = false;

        public ElementIterator(int columnIndex) {
            this.columnIndex = columnIndex;
            this.count = getColumnSize();
        }

        @Override
        public boolean hasNext() {
            return this.cursor < this.count;
        }

        @Override
        public T next() {
            if (hasNext()) {
                T t = (T) getColumnValue(this.cursor, this.columnIndex);
                ++this.cursor;
                this.canRemove = true;
                return t;
            }
            throw new NoSuchElementException();
        }

        /**
         * Steps the cursor back to the row just returned and removes that row, so the row that
         * shifts into its index is the next one read; e.g. after next returned row 2 (cursor 3),
         * remove deletes row 2 and leaves cursor 2.
         */
        @Override
        public void remove() {
            if (this.canRemove) {
                --this.cursor;
                --this.count;
                this.canRemove = false;
                KeyValueCollections.this.removeColumnAt(this.cursor);
                return;
            }
            throw new IllegalStateException();
        }
    }

    /**
     * Serves as both the iterator and the Map.Entry it returns: next hands back this same object
     * moved to the next row, so a returned entry is valid only until the following next or remove,
     * and callers must not keep entries.
     */
    public final class EntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
        public int currentIndex;
        public boolean entryValid = false;
        public int lastIndex;

        /**
         * Starts before the first row; for an empty store lastIndex is -1, so hasNext is false at
         * once.
         */
        public EntryIterator() {
            this.lastIndex = getColumnSize() - 1;
            this.currentIndex = -1;
        }

        public Map.Entry<K, V> advance() {
            if (hasNext()) {
                ++this.currentIndex;
                this.entryValid = true;
                return this;
            }
            throw new NoSuchElementException();
        }

        /**
         * Compares the key and value of the current row with the other entry; throws when no row
         * is current, before the first next or after a remove.
         */
        public boolean equals(Object object) {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry)object;
            return ArrayUtils.objectsEqual(entry.getKey(), getColumnValue(this.currentIndex, 0)) && ArrayUtils.objectsEqual(entry.getValue(), getColumnValue(this.currentIndex, 1));
        }

        @Override
        public K getKey() {
            if (this.entryValid) {
                return (K)getColumnValue(this.currentIndex, 0);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public V getValue() {
            if (this.entryValid) {
                return (V)getColumnValue(this.currentIndex, 1);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        public boolean hasNext() {
            return this.currentIndex < this.lastIndex;
        }

        /**
         * Uses the Map.Entry formula of key hash XOR value hash with null counting as 0, so it
         * agrees with other Map.Entry implementations holding the same pair.
         */
        public int hashCode() {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            Object k = getColumnValue(this.currentIndex, 0);
            Object v = getColumnValue(this.currentIndex, 1);
            int valueHash = 0;
            int keyHash = k == null ? 0 : k.hashCode();
            if (v != null) {
                valueHash = v.hashCode();
            }
            return keyHash ^ valueHash;
        }

        @Override
        public Map.Entry<K, V> next() {
            return this.advance();
        }

        /**
         * Lowers currentIndex after the removal so the next advance lands on the row that shifted
         * into the freed slot, and lowers lastIndex for the smaller store; e.g. at row 1 of 4
         * rows, remove leaves currentIndex 0 and lastIndex 2.
         */
        @Override
        public void remove() {
            if (this.entryValid) {
                removeColumnAt(this.currentIndex);
                --this.currentIndex;
                --this.lastIndex;
                this.entryValid = false;
                return;
            }
            throw new IllegalStateException();
        }

        /**
         * Writes straight into the store at the current row and returns what setColumnValue
         * returns.
         */
        @Override
        public V setValue(V v) {
            if (this.entryValid) {
                return KeyValueCollections.this.setColumnValue(this.currentIndex, v);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        public String toString() {
            return this.getKey() + "=" + this.getValue();
        }
    }

    /**
     * Entry set backed by the store; add, remove, removeAll, retainAll and both toArray forms
     * throw UnsupportedOperationException, while addAll puts each entry into the store.
     */
    public final class EntrySetView
    implements Set<Map.Entry<K, V>> {
        public boolean addEntry(Map.Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }

        public boolean add(Map.Entry<K, V> entry) {
            return addEntry(entry);
        }

        /**
         * Reports a change only when the row count differs afterwards.
         */
        public boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            int n = KeyValueCollections.this.getColumnSize();
            for (Map.Entry<K, V> entry : collection) {
                KeyValueCollections.this.putColumn(entry.getKey(), entry.getValue());
            }
            return n != KeyValueCollections.this.getColumnSize();
        }

        public void clear() {
            KeyValueCollections.this.clearMap();
        }

        /**
         * Finds the entry's key first and then compares the stored value, so an entry whose key is
         * present with another value is not contained.
         */
        public boolean contains(Object object) {
            if (!(object instanceof Map.Entry<?, ?>)) {
                return false;
            }
            Map.Entry entry = (Map.Entry)object;
            int n = KeyValueCollections.this.indexOfKey(entry.getKey());
            if (n < 0) {
                return false;
            }
            return ArrayUtils.objectsEqual(KeyValueCollections.this.getColumnValue(n, 1), entry.getValue());
        }

        public boolean containsAll(Collection<?> collection) {
            Iterator<?> iterator = collection.iterator();
            while (iterator.hasNext()) {
                if (this.contains(iterator.next())) continue;
                return false;
            }
            return true;
        }

        @Override
        public boolean equals(Object object) {
            return KeyValueCollections.equalsSet(this, object);
        }

        /**
         * Sums key hash XOR value hash over all rows, which matches the hash any equal set of
         * entries would give.
         */
        @Override
        public int hashCode() {
            int n = KeyValueCollections.this.getColumnSize();
            int result = 0;
            for (int i = n -= 1; i >= 0; --i) {
                Object k = KeyValueCollections.this.getColumnValue(i, 0);
                Object v = KeyValueCollections.this.getColumnValue(i, 1);
                result += ((k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode()));
            }
            return result;
        }

        public boolean isEmpty() {
            return KeyValueCollections.this.getColumnSize() == 0;
        }

        public Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        public boolean remove(Object object) {
            throw new UnsupportedOperationException();
        }

        public boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        public boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        public int size() {
            return KeyValueCollections.this.getColumnSize();
        }

        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        public <T> T[] toArray(T[] array) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Key column seen as a set; adding throws, while remove, removeAll, retainAll and clear change
     * the store.
     */
    public final class KeySetView
    implements Set<K> {
        public boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            KeyValueCollections.this.clearMap();
        }

        public boolean contains(Object object) {
            int n = KeyValueCollections.this.indexOfKey(object);
            return n >= 0;
        }

        /**
         * Goes through the Map from getMap rather than through indexOfKey.
         */
        public boolean containsAll(Collection<?> collection) {
            return KeyValueCollections.containsAllKeys(KeyValueCollections.this.getMap(), collection);
        }

        @Override
        public boolean equals(Object object) {
            return KeyValueCollections.equalsSet(this, object);
        }

        /**
         * Sums key hashes with null counting as 0, as Set.hashCode requires.
         */
        @Override
        public int hashCode() {
            int n = KeyValueCollections.this.getColumnSize();
            int result = 0;
            for (int i = n -= 1; i >= 0; --i) {
                Object k = KeyValueCollections.this.getColumnValue(i, 0);
                result += (k == null ? 0 : k.hashCode());
            }
            return result;
        }

        public boolean isEmpty() {
            return KeyValueCollections.this.getColumnSize() == 0;
        }

        public Iterator<K> iterator() {
            return new ElementIterator<>(0);
        }

        /**
         * Removes the row indexOfKey finds and reports whether one was found.
         */
        public boolean remove(Object object) {
            int n = KeyValueCollections.this.indexOfKey(object);
            if (n >= 0) {
                KeyValueCollections.this.removeColumnAt(n);
                return true;
            }
            return false;
        }

        public boolean removeAll(Collection<?> collection) {
            return KeyValueCollections.removeAllKeys(KeyValueCollections.this.getMap(), collection);
        }

        public boolean retainAll(Collection<?> collection) {
            return KeyValueCollections.retainAllKeys(KeyValueCollections.this.getMap(), collection);
        }

        public int size() {
            return KeyValueCollections.this.getColumnSize();
        }

        public Object[] toArray() {
            return KeyValueCollections.this.toObjectArray(0);
        }

        public <T> T[] toArray(T[] array) {
            return KeyValueCollections.this.toTypedArray(array, 0);
        }
    }

    /**
     * Value column seen as a collection, so duplicates may appear; adding throws, and remove
     * deletes the row that indexOfValue finds.
     */
    public final class ValuesCollection
    implements Collection<V> {
        public boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            KeyValueCollections.this.clearMap();
        }

        public boolean contains(Object object) {
            int n = KeyValueCollections.this.indexOfValue(object);
            return n >= 0;
        }

        public boolean containsAll(Collection<?> collection) {
            Iterator<?> iterator = collection.iterator();
            while (iterator.hasNext()) {
                if (this.contains(iterator.next())) continue;
                return false;
            }
            return true;
        }

        public boolean isEmpty() {
            return KeyValueCollections.this.getColumnSize() == 0;
        }

        public Iterator<V> iterator() {
            return new ElementIterator<>(1);
        }

        public boolean remove(Object object) {
            int n = KeyValueCollections.this.indexOfValue(object);
            if (n >= 0) {
                KeyValueCollections.this.removeColumnAt(n);
                return true;
            }
            return false;
        }

        /**
         * Removes each row whose value is in the collection; after a removal index and size step
         * back so the row that moved into the freed slot is checked as well. E.g. values [a, a, b]
         * with {a}: row 0 goes, index stays 0, the second a goes, b stays, result true.
         */
        public boolean removeAll(Collection<?> collection) {
            int size = KeyValueCollections.this.getColumnSize();
            boolean changed = false;
            int index = 0;
            while (index < size) {
                if (collection.contains(KeyValueCollections.this.getColumnValue(index, 1))) {
                    KeyValueCollections.this.removeColumnAt(index);
                    --index;
                    --size;
                    changed = true;
                }
                ++index;
            }
            return changed;
        }

        /**
         * Mirror of removeAll: keeps only rows whose value is in the collection, with the same
         * index step-back after each removal.
         */
        public boolean retainAll(Collection<?> collection) {
            int size = KeyValueCollections.this.getColumnSize();
            boolean changed = false;
            int index = 0;
            while (index < size) {
                if (!collection.contains(KeyValueCollections.this.getColumnValue(index, 1))) {
                    KeyValueCollections.this.removeColumnAt(index);
                    --index;
                    --size;
                    changed = true;
                }
                ++index;
            }
            return changed;
        }

        public int size() {
            return KeyValueCollections.this.getColumnSize();
        }

        public Object[] toArray() {
            return KeyValueCollections.this.toObjectArray(1);
        }

        public <T> T[] toArray(T[] array) {
            return KeyValueCollections.this.toTypedArray(array, 1);
        }
    }
}
