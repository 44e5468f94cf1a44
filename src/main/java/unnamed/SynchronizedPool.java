/*
 * Bounded pool whose test and get run under one shared lock object, so concurrent callers reach
 * the parent's pool state one call at a time.
 */
package unnamed;

import androidx.annotation.NonNull;

public class SynchronizedPool<T> extends BoundedObjectPool<T>
{
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean test(@NonNull T element) {
        synchronized (lock) {
            return super.test(element);
        }
    }

    @Override
    public T get() {
        synchronized (lock) {
            return super.get();
        }
    }
}
