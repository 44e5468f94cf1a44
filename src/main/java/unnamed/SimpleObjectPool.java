/*
 * Fixed-capacity last-in-first-out pool backed by an array: release pushes at index size and
 * acquire pops the most recently pushed instance.
 */
package unnamed;

public class SimpleObjectPool<T> implements ObjectPool<T> {
    /**
     * Slots at or above size are null; slots 0 to size-1 hold pooled objects.
     */
    public final Object[] pool;

    public int size;

    /**
     * Creates a new SimpleObjectPool with the given capacity.
     *
     * @param maxPoolSize The max pool size.
     */
    public SimpleObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
        if (size > 0) {
            int lastPooledIndex = size - 1;
            T instance = (T) pool[lastPooledIndex];
            // Clearing the slot drops the pool's reference to an object that has been handed out.
            pool[lastPooledIndex] = null;
            size--;
            return instance;
        }
        // An empty pool returns null, so callers must build their own instance.
        return null;
    }

    @Override
    public boolean release(T instance) {
        if (size < pool.length) {
            pool[size] = instance;
            size++;
            return true;
        }
        // A full pool rejects the instance and returns false.
        return false;
    }

    @Override
    public void releaseAll(T[] objects, int count) {
        // count is clamped to the array length, e.g. count 5 with 3 objects releases at most 3;
        // objects beyond the pool's capacity are dropped without any signal.
        if (count > objects.length){
            count = objects.length;
        }
        for (int i = 0; i < count; i++) {
            T instance = objects[i];
            if (size < pool.length) {
                pool[size] = instance;
                size++;
            }
        }
    }
}
