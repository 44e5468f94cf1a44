/*
 * Wraps CustomerCareApi, fetched from the router on each call, for reading and writing values, and
 * the license component for enqueueing requests. The instance registers itself with the license
 * component on construction. A refresh command handled by onRefreshCommand emits a value on
 * refreshSignal so observers know to reload.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class PinViewModel extends ComponentBase implements EventSubscriber {

    public MutableLiveValue<Void> refreshSignal;

    public PinViewModel() {
        refreshSignal = new MutableLiveValue<>();
        // Registration happens in the constructor, so each instance subscribes as soon as it is
        // created.
        getLicenseComponent().register(this);
    }

    public void signalRefresh() {
        // The payload is Void, so only the emission itself carries meaning to observers.
        refreshSignal.postValue(null);
    }

    public LiveData<Void> getRefreshSignal() {
        return refreshSignal;
    }

    public LiveData<Boolean> getStatusFlow() {
        return getSettingsManager().getPremiumEnabled();
    }

    public final CustomerCareApi getSettingsManager() {
        return getRouter(CustomerCareApi.class);
    }

    public boolean isSelected(int id) {
        boolean isSelected = false;
        // Only the current value id can be selected; any other id returns false without checking
        // flags.
        if (id == getSettingsManager().getValueId()) {
            CustomerCareApi settings = getSettingsManager();
            isSelected = settings.hasFlag(id);
        }
        return isSelected;
    }

    public boolean submitRequest(AccessLevel accessLevel, ModeSource sourceId) {
        ResultPair infoHolder = new ResultPair(accessLevel, sourceId);
        // Boolean.TRUE.equals treats a null or non-Boolean result as false.
        return Boolean.TRUE.equals(
                getLicenseComponent().enqueueWith(EventSource.PERMISSION, infoHolder).getResult());
    }

    public void dispatchRequest(AccessLevel accessLevel) {
        // Unlike submitRequest, this enqueues without reading any result.
        getLicenseComponent().enqueueWith(EventSource.setMode, accessLevel);
    }

    public void setEntryName(int winId, String name) {
        getSettingsManager().setStringValue(winId, name);
    }

    public int getCurrentValue() {
        return getSettingsManager().getValueId();
    }

    public void setEntryLabel(int winId, String name) {
        getSettingsManager().setValue(winId, name);
    }

    public void updateValue(int winId) {
        getSettingsManager().setFlag(winId);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1510}")
    private void onRefreshCommand() {
        signalRefresh();
    }
}
