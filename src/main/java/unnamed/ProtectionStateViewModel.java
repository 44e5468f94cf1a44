/*
 * Thin facade over ProtectionSettings4, which is fetched through getViewModel2 on every call and
 * receives reads and the feature and notify switches directly. getCurrentState takes the
 * LiveData's present value and throws NullPointerException if none is set yet, while
 * getDefaultState asks the repository directly.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.Objects;

public class ProtectionStateViewModel extends ComponentBase {
    public final ProtectionSettings4 repository() {
        return getViewModel2(ProtectionSettings4.class);
    }

    public LiveData<ProtectionState> getStateLiveData() {
        return repository().getStateLiveData();
    }

    @NonNull
    public ProtectionState getCurrentState() {
        return Objects.requireNonNull(getStateLiveData().getValue());
    }

    @NonNull
    public ProtectionState getDefaultState() {
        return repository().getState();
    }

    public void setFeatureEnabled(boolean enabled) {
        repository().setFeatureEnabled(enabled);
    }

    public void setNotifyEnabled(boolean enabled) {
        repository().setNotifyEnabled(enabled);
    }
}
