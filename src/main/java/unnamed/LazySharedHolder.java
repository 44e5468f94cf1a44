/*
 * Hands out a compiled SQLite statement for the SQL text from getKey, sharing one cached statement
 * among callers. acquire asserts it is off the main thread. The first caller to claim the free
 * flag gets the cached statement, compiled on first use; a caller arriving while the flag is
 * claimed gets a freshly compiled one.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class LazySharedHolder {

    public final RoomDatabase factory;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile SupportSQLiteStatement cached;

    public LazySharedHolder(RoomDatabase factory) {
        this.factory = factory;
    }

    public SupportSQLiteStatement acquire() {
        flushPending();
        return resolve(inUse.compareAndSet(false, true));
    }

    public void flushPending() {
        factory.assertNotMainThread();
    }

    public final SupportSQLiteStatement resolve(boolean useCache) {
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
     * Only handing back the cached statement frees the flag; a freshly compiled one leaves it
     * untouched.
     */
    public void release(SupportSQLiteStatement statement) {
        if (statement == cached) {
            inUse.set(false);
        }
    }

    public final SupportSQLiteStatement createInstance() {
        return factory.compileStatement(getKey());
    }

    public abstract String getKey();
}
