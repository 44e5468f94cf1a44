/*
 * Contract for lock state: a stored PIN with getter and setter, lock status both observable and
 * direct, a title, a secret, and clear.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

/**
 kontrolleer sostoyaniya bloirovki
 */

public interface LockStateController extends BaseCallback {
    EulaAcceptance getSavedPin();

    void setSavedPin(@NonNull EulaAcceptance pin);

    LiveData<Boolean> observeLockState();

    boolean isLocked();

    String getTitle();

    EulaAcceptance getSecret();

    void clear();
}
