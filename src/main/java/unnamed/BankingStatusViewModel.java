package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * Exposes the license level and a refresh signal as LiveData for the UI.
 */
public class BankingStatusViewModel extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<LicenseType2> statusData = new MutableLiveValue<>();
    public MutableLiveValue<Void> refreshEvent = new MutableLiveValue<>();

    public BankingStatusViewModel() {
        // Registers the @Handler methods below with the bus. It then seeds statusData with the
        // current license level so observers get a value right away.
        EventBus3.registerListener(this);
        statusData.postValue(getViewModel2(LicenseState2.class).getLicenseLevel());
    }

    public LiveData<LicenseType2> getStatusData() {
        return statusData;
    }

    public boolean isAvailable() {
        return ActiveUser.isFeatureAvailable();
    }

    public LiveData<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public boolean isSupported() {
        return ActiveUser.isFeatureSupported();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1477}")
    public void onRefreshed() {
        // Void carries no data, so null is the only possible value. Observers react to the
        // emission itself.
        refreshEvent.postValue(null);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1476}")
    public void onStatusChanged(LicenseType2 newStatus) {
        statusData.postValue(newStatus);
    }
}
