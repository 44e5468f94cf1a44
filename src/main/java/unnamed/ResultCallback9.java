/*
 * Callback with a success path that carries a value, possibly null, and a failure path that
 * carries the Throwable.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback9<V> {
    void onError(Throwable throwable);

    void onSuccess(@Nullable V value);
}
