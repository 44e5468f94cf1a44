package unnamed;

import androidx.annotation.NonNull;

/**
 * Callback that receives a result.
 */
public interface ResultCallback2<R extends StatusProvider> {

    /**
     * Called with the result.
     *
     * @param result The result.
     */
    void onResult(@NonNull R result);

}
