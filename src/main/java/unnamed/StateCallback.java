package unnamed;

import androidx.annotation.NonNull;

/**
 * A callback interface for receiving a state.
 *
 * @param <StateT> State type
 */
public interface StateCallback<StateT> {

    /**
     * Called with the state value.
     *
     * @param state The state value.
     */
    void onState(@NonNull StateT state);
}
