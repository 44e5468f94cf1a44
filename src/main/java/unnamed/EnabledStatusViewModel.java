/*
 * Exposes the stored user-consent flag as LiveData. The constructor loads the flag from the
 * property store, refresh stores true and loads it again, and the component registers under
 * FlagViewModel.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public class EnabledStatusViewModel extends AbstractFeatureHandler
        implements FlagViewModel {

    public MutableLiveValue<Boolean> enabledLiveData =
            new MutableLiveValue<Boolean>();

    public EnabledStatusViewModel() {
        updateLiveData();
    }

    @Override
    public LiveData<Boolean> observeEnabled() {
        return enabledLiveData;
    }

    @Override
    public void refresh() {
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.userConsentAccepted, true);
        updateLiveData();
    }

    public final void updateLiveData() {
        // LiveData.setValue may only be called on the main thread, so other threads use postValue,
        // which delivers the value later on the main thread.
        if (!ThreadUtils2.isMainThread()) {
            enabledLiveData.postValue(
                    getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.userConsentAccepted));
        } else {
            enabledLiveData.setValue(
                    getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.userConsentAccepted));
        }
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return FlagViewModel.class;
    }
}
