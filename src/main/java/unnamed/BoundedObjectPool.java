package unnamed;

import androidx.annotation.NonNull;

/**
 * Easy implementation of an object pool which ensures an object appears only once in the pool and
 * stays within a bound of the maximum number of such objects.
 */
public class BoundedObjectPool<T> implements ValueFilter<T> {
    /**
     * Slots 0 to size-1 hold pooled objects. Every slot from size onward is null.
     */
    public final Object[] pool;
    public int size;

    /**
     * @param maxSize The maximum number of objects that can be in the pool.
     */
    public BoundedObjectPool(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxSize];
    }

    @Override
    public boolean test(@NonNull T object) {
        // The duplicate check runs first, so a repeat throws even when the pool is full. When the
        // pool is full, the object is dropped and false is returned.
        if (isInPool(object)) {
            throw new IllegalStateException("Already in the pool!");
        }

        if (size < pool.length) {
            pool[size++] = object;
            return true;
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        if (size > 0) {
            Object object = pool[--size];
            // Clears the slot so the pool no longer references the handed-out object.
            pool[size] = null;
            return (T) object;
        }

        return null;
    }

    /**
     * Check if this object already appears in the pool.
     *
     * @param object Object to check for.
     * @return True if this object is already in the pool, false otherwise.
     */
    public final boolean isInPool(@NonNull T object) {
        for (int i = 0; i < size; i++) {
            // Compares by identity, so distinct but equal objects can both be pooled.
            if (pool[i] == object) {
                return true;
            }
        }

        return false;
    }
}
