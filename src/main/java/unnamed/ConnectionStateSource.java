package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The device's connectivity changes as a stream of events; ConnectivityStateController is the
 * implementation, looked up with getRouter.
 */
public interface ConnectionStateSource extends BaseCallback {

    /**
     * Emits (a null value) on each connectivity change.
     */
    LiveData<Void> getStateEvents();
}
