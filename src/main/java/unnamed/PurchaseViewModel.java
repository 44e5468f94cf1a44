/*
 * View model that exposes a loading flag and passes listener registration through to the app's
 * init loader. A callback registered on that loader at construction posts true to the flag each
 * time it runs. onCleared removes the callback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

public final class PurchaseViewModel extends ComponentBase {
    /**
     * Kept in a field so the same callback instance can be removed in onCleared.
     */
    public Task purchaseListener;
    public MutableLiveValue<Boolean> loadingState = new MutableLiveValue<>();

    private void onPurchaseChanged() {
        // postValue may be called from any thread, and this class only ever posts true.
        loadingState.postValue(true);
    }

    public PurchaseViewModel() {
        AppComponentRegistry.getInstance().getInitLoader().addWeakCallback(purchaseListener = () -> onPurchaseChanged());
    }

    @Override
    public void onCleared() {
        AppComponentRegistry.getInstance().getInitLoader().removeWeakCallback(purchaseListener);
        super.onCleared();
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public void addListener(@NonNull InitLoader.Listener listener) {
        AppComponentRegistry.getInstance().getInitLoader().addListener(listener);
    }

    public void removeListener(@NonNull InitLoader.Listener listener) {
        AppComponentRegistry.getInstance().getInitLoader().removeListener(listener);
    }
}
