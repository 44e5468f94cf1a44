/*
 * Holds string-keyed tagged objects; clear closes every Closeable value under the map's lock, then
 * calls the onCleared hook that subclasses may override.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class KeyedResourceHolder {

    @Nullable
    public final Map<String, Object> tags = new HashMap<>();
    /**
     * Non-Closeable values are skipped; an IOException from close is rethrown unchecked, which
     * stops clear before onCleared runs.
     */
    public static void closeResource(Object resource) {
        if (resource instanceof Closeable) {
            try {
                ((Closeable) resource).close();
            } catch (IOException e) { throw new RuntimeException(e); }
        }
    }
    /**
     * Unchecked cast: a wrong T surfaces as a ClassCastException where the caller uses the result.
     */
    public <T> T getTag(String key) {
        if (tags == null) {
            return null;
        }
        synchronized (tags) {
            return (T) tags.get(key);
        }
    }
    @MainThread
    public final void clear() {
        if (tags != null) {
            synchronized (tags) {
                // Values stay in the map after closing; only their resources are released.
                for (Object value : tags.values()) closeResource(value);
            }
        }
        onCleared();
    }

    public void onCleared() {
    }
}
