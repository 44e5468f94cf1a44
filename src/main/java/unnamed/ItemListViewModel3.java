package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * View model of the trusted SIM pages: the trusted SIMs, the SIM in the device and the result of
 * each change of the list (a DetectionResult: which change and whether it succeeded).
 */
public class ItemListViewModel3 extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<DetectionResult> liveData = new MutableLiveValue<>();

    public ItemListViewModel3() {
        getLicenseComponent().register(this);
    }

    @Handler(declaredIn = SettingsDefinitions2.class, key = "${883}")
    private void onSimMatchingResult(DetectionResult result) {
        liveData.postValue(result);
    }

    public final SimMatchingController getSimMatching() {
        return getRouter(SimMatchingController.class);
    }

    public LiveData<DetectionResult> getLiveData() {
        return liveData;
    }

    /**
     * Whether the SIM in the device can be trusted now.
     */
    public boolean isActive() {
        return getSimMatching().isSimReady();
    }

    /**
     * The operator of the SIM in the device, which the default SIM name is made from.
     */
    public String getStatus() {
        return getSimMatching().getOperatorName();
    }

    public String getSubtitle() {
        return getSimMatching().getDescription();
    }

    /**
     * The IMSI of the SIM in the device.
     */
    public String getTitle() {
        return getSimMatching().getCurrentIdentifier();
    }

    /**
     * Trusts the SIM in the device under this name.
     */
    public void setName(String name) {
        getSimMatching().addTrustedSim(name);
    }

    public List<SimProfile> getItems() {
        return getSimMatching().getTrustedSims();
    }

    public SimProfile getItem(int idx) {
        return getSimMatching().getTrustedSim(idx);
    }

    public int getItemCount() {
        return getSimMatching().getTrustedSimCount();
    }

    /**
     * Stores the changed SIM (its new name).
     */
    public void addItem(SimProfile sim) {
        getSimMatching().updateTrustedSim(sim);
    }

    /**
     * Removes the SIM from the trusted ones.
     */
    public void selectItem(SimProfile sim) {
        getSimMatching().removeTrustedSim(sim);
    }
}
