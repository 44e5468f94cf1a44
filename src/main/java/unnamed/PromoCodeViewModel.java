package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * View model for promo codes.
 */
public class PromoCodeViewModel extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<PromoCodeInfo> configLiveData = new MutableLiveValue<>();

    /**
     * Registered in the constructor so PROMO_CODE_CONFIGURATION_DOWNLOADED is received from
     * creation on.
     */
    public PromoCodeViewModel() {
        getViewModel2(TaskQueueAdapter.class).register(this); //start receiving messages
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "PROMO_CODE_CONFIGURATION_DOWNLOADED")
    private void onPromoConfigDownloaded(PromoCodeInfo promoCodeInfo) {
        // postValue can be called off the main thread. If several values arrive before dispatch,
        // observers see only the last.
        configLiveData.postValue(promoCodeInfo);
    }

    /**
     * Sets the promo flag.
     */
    public void setPromoFlag(boolean promo_code) {
        getViewModel2(TaskQueueAdapter.class).enqueueWith(SettingKeys3.boolConfigKey, promo_code);
    }

    /**
     * Get the cached promo code.
     */
    public String getPromoCode() {
        // The stored value must be a String or null, or the cast fails.
        return getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configStringAltKey).getResult();
    }

    /**
     * Get the cached promo configuration.
     */
    public PromoCodeInfo getPromoConfig() {
        return getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configPromoCodeKey).getResult();
    }

    /**
     * Returns live data of the received {@link PromoCodeInfo} configuration.
     */
    public LiveData<PromoCodeInfo> getConfigLiveData() {
        return configLiveData;
    }

    /**
     * Enqueues the key with no value.
     */
    public void clearPromo() {
        getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configLinkEleventh);
    }
}
