/*
 * Exposes, as LiveData, the elapsed time reported by the ElapsedTimeSource module.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public class ExpirationViewModel extends ComponentBase {

    public LiveData<Long> getRemainingTime() {
        return getRouter(ElapsedTimeSource.class).getElapsedTime();
    }
}
