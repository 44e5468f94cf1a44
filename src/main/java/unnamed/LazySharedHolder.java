package unnamed;

import androidx.annotation.RestrictTo;

import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class LazySharedHolder {

    public final DatabaseHandle factory;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile SqlStatement2 cached;

    public LazySharedHolder(DatabaseHandle factory) {
        this.factory = factory;
    }

    public SqlStatement2 acquire() {
        flushPending();
        // compareAndSet succeeds only while the cached statement is free, so it is claimed by one
        // caller at a time.
        return resolve(inUse.compareAndSet(false, true));
    }

    public void flushPending() {
        factory.assertAccessAllowed();
    }

    public final SqlStatement2 resolve(boolean useCache) {
        if (useCache) {
            if (cached == null) {
                cached = createInstance();
            }
            return cached;
        } else {
            return createInstance();
        }
    }

    /**
     * Only releasing the cached instance frees it. Any other instance is ignored.
     */
    public void release(SqlStatement2 statement) {
        if (statement == cached) {
            inUse.set(false);
        }
    }

    public final SqlStatement2 createInstance() {
        return factory.compileStatement(getKey());
    }

    public abstract String getKey();
}
