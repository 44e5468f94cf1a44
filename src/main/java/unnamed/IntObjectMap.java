/*
 * Maps int keys to objects with two parallel arrays, kept sorted by key and searched by binary
 * search over the first size entries. Removing an entry only marks its value DELETED and sets
 * garbage. gc later compacts the live entries, and the index-based reads (size, keyAt, valueAt,
 * indexOfKey, indexOfValue) run it first, so their indexes count only live entries. put appends
 * when the key is larger than the last key and otherwise hands off to setValueAt, which inserts in
 * order or reuses a deleted slot. Full arrays grow to ArrayUtils.idealIntArraySize(size + 1).
 */
package unnamed;

import androidx.annotation.Nullable;

public class IntObjectMap<E> implements Cloneable {
    /**
     * This marker is compared by identity, so no stored value can be mistaken for it.
     */
    public static final Object DELETED = new Object();
    /**
     * This is true while DELETED slots may lie among the first size entries.
     */
    public boolean garbage = false;

    public int[] keys;
    public Object[] values;
    /**
     * This count includes DELETED slots until gc runs.
     */
    public int size;

    public IntObjectMap() {
        this(10);
    }

    public IntObjectMap(int initialCapacity) {
        // A capacity of zero shares the empty arrays, and the first insert grows them.
        if (initialCapacity == 0) {
            keys = ArrayUtils.EMPTY_INTS;
            values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils.idealIntArraySize(initialCapacity);
            keys = new int[initialCapacity];
            values = new Object[initialCapacity];
        }
    }

    public void put(int key, E element) {
        int index;
        // Only a key strictly greater than the last key can be appended. A deleted last slot still
        // keeps its key, so the order check holds.
        if (size != 0 && key <= keys[size - 1]) {
            setValueAt(key, element);
            return;
        }

        // Compacting first may free enough room to avoid growing.
        if (garbage && size >= keys.length) {
            gc();
        }

        index = size;
        if (size >= keys.length) {
            int n = ArrayUtils.idealIntArraySize(size + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);
            keys = nkeys;
            values = nvalues;
        }

        keys[index] = key;
        values[index] = element;
        size++;
    }

    public void clear() {
        int size = this.size;
        Object[] values = this.values;
        // The values are nulled so the objects can be collected. Keys beyond the new size are left
        // stale but are never read.
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        this.size = 0;
        garbage = false;
    }

    @Override
    public IntObjectMap<E> clone() {
        IntObjectMap<E> clone = null;
        try {
            clone = (IntObjectMap<E>) super.clone();
            // The arrays are cloned so the copy and the original do not share storage, though the
            // stored objects themselves are shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    public final void gc() {
        int n = size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        // Live entries slide down over deleted ones. For example, keys [1,3,5] with values
        // [a,DELETED,c] become keys [1,5] with values [a,c] and size 2.
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        garbage = false;
        size = o;
    }

    @Nullable
    public E get(int key) {
        // This returns null both for a missing key and for a stored null.
        return getOrDefault(key, null);
    }

    @SuppressWarnings("unchecked")
    public E getOrDefault(int key, E valueIfKeyNotFound) {
        int i = ArrayUtils.binarySearchInt(keys, size, key);

        // get does not run gc, so a DELETED slot must be filtered out here.
        if (i < 0 || values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }

    public int indexOfKey(int key) {
        if (garbage) {
            gc();
        }

        return ArrayUtils.binarySearchInt(keys, size, key);
    }

    public int indexOfValue(E value) {
        if (garbage) {
            gc();
        }

        for (int i = 0; i < size; i++) {
            // Values are compared by identity, not with equals.
            if (values[i] == value) {
                return i;
            }
        }

        return -1;
    }

    public int keyAt(int index) {
        if (garbage) {
            gc();
        }
        return keys[index];
    }

    public void setValueAt(int key, E newValue) {
        int i = ArrayUtils.binarySearchInt(keys, size, key);

        // An existing key is overwritten, and this also brings a DELETED slot back to life.
        if (i >= 0) {
            values[i] = newValue;
        } else {
            // A negative result is the complement of the insertion point. For example, with keys
            // [2,6], key 4 gives ~1, so i is 1.
            i = ~i;

            // The slot at the insertion point holds a larger key, and the one before it holds a
            // smaller key, so reusing a deleted slot there keeps the keys sorted without shifting.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = newValue;
                return;
            }

            if (garbage && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ArrayUtils.binarySearchInt(keys, size, key);
            }

            if (size >= keys.length) {
                int n = ArrayUtils.idealIntArraySize(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // The tail is shifted right by one to open position i.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = newValue;
            size++;
        }
    }

    public void remove(int key) {
        int i = ArrayUtils.binarySearchInt(keys, size, key);

        if (i >= 0) {
            // Removing the same key again does not flag garbage a second time.
            if (values[i] != DELETED) {
                values[i] = DELETED;
                garbage = true;
            }
        }
    }

    public int size() {
        if (garbage) {
            gc();
        }

        return size;
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (garbage) {
            gc();
        }

        return (E) values[index];
    }

    @Override
    public String toString() {
        // size() runs gc first, so the loop below sees only live entries.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A map that contains itself is printed as a label to avoid endless recursion.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
