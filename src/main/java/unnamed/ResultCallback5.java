package unnamed;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

/**
 * A callback interface for receiving a result.
 *
 * @param <T> Result type
 */
public interface ResultCallback5<T> {
    /**
     * Called on the main thread with the result.
     *
     * @param result The result value, which may be {@code null}.
     */
    @MainThread
    void onResult(@Nullable T result);
}
