/*
 * Pairs an observable LiveData boolean with a refresh call.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public interface FlagViewModel extends BaseCallback {
    LiveData<Boolean> observeEnabled();

    void refresh();
}
