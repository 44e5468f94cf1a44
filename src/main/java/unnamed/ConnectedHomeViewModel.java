package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * The Wi-Fi network the phone is on, for the connected-home pages: whether Wi-Fi is connected
 * (live, refreshed on every Wi-Fi change) and the current network's id and name.
 */
public class ConnectedHomeViewModel extends ComponentBase implements EventSubscriber {
    public final MutableLiveValue<Boolean> connectionState = new MutableLiveValue<>();

    public ConnectedHomeViewModel() {
        // Registers before posting the first state, so a change in between is not missed.
        EventBus3.registerListener(this);
        connectionState.postValue(isWifiEnabled());
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1515}")
    private void onWifiChanged() {
        connectionState.postValue(isWifiEnabled());
    }

    public LiveData<Boolean> getConnectionState() {
        return connectionState;
    }

    public boolean isWifiEnabled() {
        return getPresenter(NetworkUtils.class).isWifiConnected();
    }

    /**
     * @return the id of the Wi-Fi network the phone is on, -1 without Wi-Fi
     */
    public int getCurrentNetworkId() {
        return getPresenter(WifiNetworkInfo.class).getNetworkId();
    }

    /**
     * @return the SSID of the current Wi-Fi network, null when it is not known
     */
    public String getCurrentNetworkName() {
        String ssid = getPresenter(WifiNetworkInfo.class).getSsid();
        return StringUtils2.isBlank(ssid) ? null : ssid;
    }
}
