/*
 * Keeps two LiveData flags for the UI, cross-selling enabled and upgrade visible, driven by remote
 * config and stored settings. onPrepare seeds the cross-selling flag from stored settings and then
 * observes the remote config. Each config update recomputes cross-selling from a country filter
 * and may show a one-time upgrade notification. updateCrossSelling persists a changed flag, tracks
 * an analytics event when the flag turns on, and derives upgrade visibility from the license
 * state.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.Purchase;
import com.quanorix.framework.commands.Handler;

public class PurchaseStateViewModel extends AbstractFeatureHandler implements BaseCallback {
    /**
     * While this is null, no upgrade notification is shown.
     */
    public Purchase purchase;
    public MutableLiveValue<Boolean> crossSellingEnabled = new MutableLiveValue<>(false);
    public MutableLiveValue<Boolean> upgradeVisible = new MutableLiveValue<>(false);

    /**
     * A null config, or a Cross_selling entry that does not parse to a filter, turns cross-selling
     * off. The upgrade check tests only whether its key exists, not the key's value.
     */
    private void applyRemoteConfig(PrefixedDataStore config) {
        boolean state = false;
        OfferFilter crossSellingFilter = null;
        if (!(config == null || (crossSellingFilter = OfferFilter.fromJson(config.getString("Cross_selling"))) == null)) {
            state = isCrossSellingForCountry(crossSellingFilter);
        }
        updateCrossSelling(state);
        if (config != null) {
            maybeShowUpgradePrompt(config.contains("Enable_show_upgrade_to_eis_notification"));
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        this.crossSellingEnabled.postValue(getStateComponent().get(AppSettings.eisSellingEnabled));
        // observeForever has no lifecycle owner, so the observer stays registered independently of
        // any screen lifecycle.
        getRouter(RemoteConfigController.class).getConfigLiveData().observeForever(config -> applyRemoteConfig(config));
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "${1477}")
    public void onNotificationUpdate() {
        // Passes the current flag back in, so the stored state stays the same but upgrade
        // visibility is recomputed.
        updateCrossSelling(this.crossSellingEnabled.getValue().booleanValue());
    }

    public final void maybeShowUpgradePrompt(boolean enabled) {
        // All four conditions must hold: the remote key is present, upgrade is visible, a purchase
        // is known and the notification has not been shown. Storing the flag right after showing
        // keeps it from appearing on later config updates.
        if (enabled && Boolean.TRUE.equals(getUpgradeVisible().getValue()) && this.purchase != null && !((Boolean) getStateComponent().get(AppSettings.eisUpgradeNotificationShown))) {
            // 15552000000 ms is 180 days since the purchase
            if (getViewModel2(Clock.class).currentTimeMillis() - this.purchase.getPurchaseTime() > 15552000000L) {
                getCoreComponent().execute(NotificationFlags.showUpgradeToEis, true);
                getStateComponent().put(AppSettings.eisUpgradeNotificationShown, true);
            }
        }
    }

    public final boolean isCrossSellingForCountry(OfferFilter offerFilter) {
        String storedIdentifier = getPresenter(DeviceInfo2.class).getStoredIdentifier();
        // Upper-cases the stored identifier before matching it against the filter's country list.
        // INCLUDE_COUNTRIES needs a match, EXCLUDE_COUNTRIES needs no match, and any other type
        // gives false. Example: "de" with EXCLUDE_COUNTRIES ["DE"] gives false.
        boolean contains = offerFilter.getCountries().contains(StringUtils2.toUpperCaseUs(storedIdentifier.toUpperCase()));
        OfferFilter.OfferType offerType = offerFilter.getOfferType();
        return (offerType == OfferFilter.OfferType.INCLUDE_COUNTRIES && contains) || (offerType == OfferFilter.OfferType.EXCLUDE_COUNTRIES && !contains);
    }

    @NonNull
    public LiveData<Boolean> getCrossSellingEnabled() {
        return this.crossSellingEnabled;
    }

    @NonNull
    public LiveData<Boolean> getUpgradeVisible() {
        return this.upgradeVisible;
    }

    public final void updateCrossSelling(boolean enabled) {
        // Settings change only when the flag differs from its current value. Disabling resets the
        // tracked flag, so the event fires each time the flag turns on from off.
        if (enabled != Boolean.TRUE.equals(this.crossSellingEnabled.getValue())) {
            getStateComponent().put(AppSettings.eisSellingEnabled, enabled);
            this.crossSellingEnabled.postValue(enabled);
            if (enabled) {
                if (!getStateComponent().get(AppSettings.crossSellingEnabledTracked).booleanValue()) {
                    getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.CROSS_SELLING_ENABLED);
                }
            }
            getStateComponent().put(AppSettings.crossSellingEnabledTracked, enabled);
        }
        // While enabled, visibility is recomputed on every call: hidden for a premium purchase,
        // shown for a fully paid current license, hidden otherwise. The presenter registered for
        // ScanController2 must be a PremiumStateManager. When disabled, visibility is only cleared
        // if it is currently true.
        if (enabled) {
            PremiumStateManager manager = (PremiumStateManager) getPresenter(ScanController2.class);
            if (manager.isPremiumPurchase(manager.getDefaultRule())) {
                this.upgradeVisible.postValue(false);
                return;
            } else if (getViewModel2(LicenseState2.class).getCurrentLicense().isFullPaid()) {
                this.upgradeVisible.postValue(true);
                return;
            } else {
                this.upgradeVisible.postValue(false);
                return;
            }
        }
        if (Boolean.TRUE.equals(this.upgradeVisible.getValue())) {
            this.upgradeVisible.postValue(false);
        }
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return PurchaseStateViewModel.class;
    }
}
