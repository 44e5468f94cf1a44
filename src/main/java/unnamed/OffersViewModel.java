/*
 * Keeps three named offers up to date from remote config strings, SKU details and purchase
 * history, and publishes the first active one through offerData. Each of the three observed
 * LiveData sources calls applyOffers with its new value and the latest values of the other two.
 * applyOffers parses each config string into an offer's data and then calls refreshOffers2.
 * refreshOffers2 drops an offer that is no longer active and selects the first active one in
 * registration order. It then sets an alarm that runs refreshOffers2 again at the selected offer's
 * end time, or at the earliest start time still in the future.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.quanorix.framework.commands.Handler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OffersViewModel extends AbstractFeatureHandler implements OffersPresenter {

    /**
     * Set in observeData and cleared in onDeactivated; each update handler reads the other two
     * sources' current values through these fields.
     */
    public LiveData<List<SkuDetails>> skuDetailsLiveData;
    public LiveData<List<PurchaseHistoryRecord>> purchaseHistoryLiveData;
    public LiveData<PrefixedDataStore> offersConfigLiveData;

    /**
     * Kept so onDeactivated can remove the same instances, since observeForever observers are not
     * tied to a lifecycle and stay registered until removed.
     */
    public Observer<List<SkuDetails>> skuDetailsObserver;
    public Observer<List<PurchaseHistoryRecord>> purchaseHistoryObserver;
    public Observer<PrefixedDataStore> offersConfigObserver;

    /**
     * Insertion order is the priority order: when several offers are active at once,
     * refreshOffers2 picks Standard, then First day, then Win back.
     */
    @SuppressLint("UseSparseArrays")
    public Map<String, Offer> offersByName = new LinkedHashMap<>();
    /**
     * Null when no offer is shown; while set, its end time is the next alarm time in
     * scheduleRefresh.
     */
    public Offer selectedOffer;
    public MutableLiveValue<CountryFilter> offerData = new MutableLiveValue<>();

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return OffersPresenter.class;
    }

    @Override
    public Class<? extends AbstractLogger> getLoggerClass() {
        return OffersModel.class;
    }

    @Override
    public LiveData<CountryFilter> getOffers() {
        return offerData;
    }

    @Override
    public void onDeactivated() {
        // Observers are removed before the references are dropped; otherwise the sources would
        // keep calling applyOffers on this object.
        offersConfigLiveData.removeObserver(offersConfigObserver);
        skuDetailsLiveData.removeObserver(skuDetailsObserver);
        purchaseHistoryLiveData.removeObserver(purchaseHistoryObserver);

        offersConfigLiveData = null;
        skuDetailsLiveData = null;
        purchaseHistoryLiveData = null;

        super.onDeactivated();
    }

    @Override
    public void onPrepare() {
        // registerOffers must run first: observeForever delivers any value a source already holds
        // straight away, and applyOffer ignores names missing from offersByName.
        registerOffers();
        observeData();
    }

    @Override
    public void onTaskFinished() {
        refreshOffers2();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1476}")
    public void onRefreshEvent(LicenseType2 event) {
        refreshOffers2();
    }

    /**
     * Runs in two passes. First it clears an inactive selection and posts null. Then, if nothing
     * is selected, it takes the first active offer. For example, if an expired Standard offer was
     * selected and First day is active, null is posted and then First day is selected.
     */
    @VisibleForTesting
    public void refreshOffers2() {
        sendCommand("refreshOffers()");

        if (selectedOffer != null) {
            if (!selectedOffer.isActive()) {
                selectedOffer = null;
                postOffer(null);
            }
        }

        if (selectedOffer == null) {
            for (Offer offer : offersByName.values()) {
                if (offer.isActive()) {
                    setOffer2(offer);
                    break;
                }
            }
        }
        scheduleRefresh();
    }

    public final void observeData() {
        BillingViewModel billingModel = getPresenter(BillingViewModel.class);
        skuDetailsLiveData = billingModel.getSkuDetails();
        purchaseHistoryLiveData = billingModel.getPurchaseHistory();
        offersConfigLiveData = getRouter(RemoteConfigController.class).getConfigLiveData();

        skuDetailsObserver = details -> onSkuDetailsUpdated(details);
        skuDetailsLiveData.observeForever(skuDetailsObserver);

        purchaseHistoryObserver = history -> onPurchaseHistoryUpdated(history);
        purchaseHistoryLiveData.observeForever(purchaseHistoryObserver);

        offersConfigObserver = config -> onOffersConfigUpdated(config);
        offersConfigLiveData.observeForever(offersConfigObserver);
    }

    public final void registerOffers() {
        offersByName.put("Standard offer", new StandardOffer());
        offersByName.put("First day offer", new FirstDayOffer());
        offersByName.put("Win back offer", new WinBackOffer());
    }

    /**
     * A nextCheck of 0 means nothing to wait for, so no alarm is set. Example with no selection,
     * now = 100 and start times 90, 150, 120: 90 is skipped as already started, 150 is taken, then
     * 120 replaces it, so the alarm fires at 120.
     */
    public final void scheduleRefresh() {
        long nextCheck = 0;
        if (selectedOffer != null) {
            nextCheck = selectedOffer.getData().getEndTime();
        } else {
            // earliest start time of an offer that has not started yet
            for (Offer offer : offersByName.values()) {
                CountryFilter data = offer.getData();
                if (data != null) {
                    if (data.getStartTime() > getViewModel2(TimeProvider.class).now()) {
                        if ((nextCheck == 0) || (data.getStartTime() < nextCheck)) {
                            nextCheck = data.getStartTime();
                        }
                    }
                }
            }
        }

        if (nextCheck != 0) {
            getPresenter(AlarmScheduler.class).scheduleActionAt(this::refreshOffers2, nextCheck, 32, "offer_check");
        }
    }

    /**
     * With null config the offers keep their previous data, but the refresh still runs. The
     * Standard offer is parsed by OfferParser2 and the other two by OfferParser.
     */
    public final void applyOffers(@Nullable PrefixedDataStore data, @Nullable List<SkuDetails> details, @Nullable List<PurchaseHistoryRecord> history) {
        if (data != null) {
            String defaultOffer = data.getString("Special_offer");
            sendCommand("Standard offer", defaultOffer);
            applyOffer("Standard offer", OfferParser2.parseOffer(defaultOffer), details, history);

            String daysAgoOffer = data.getString("First_day_special_offer");
            sendCommand("First day offer", daysAgoOffer);
            applyOffer("First day offer", OfferParser.parseOffer(daysAgoOffer), details, history);

            String winBackOffer = data.getString("Win_back_special_offer");
            sendCommand("Win back offer", winBackOffer);
            applyOffer("Win back offer", OfferParser.parseOffer(winBackOffer), details, history);
        }
        refreshOffers2();
    }

    /**
     * Ids not in offersByName are ignored. Null parsed data clears the offer's data but leaves its
     * purchased flag and SKU details as they were. Purchased is true when the history holds a
     * record matching the offer's display name.
     */
    public final void applyOffer(String offerId, CountryFilter offerData, List<SkuDetails> details, List<PurchaseHistoryRecord> history) {
        Offer offer = offersByName.get(offerId);
        if (offer != null) {
            offer.setData(offerData);
            if (offerData != null) {
                offer.setPurchased(SkuMapper.findPurchaseHistoryRecord(offerData.getDisplayName(), history) != null);
                offer.setSkuDetails(details);
            }
        }
    }

    /**
     * Passing null only clears the selection, with nothing posted. A non-null offer is tracked in
     * analytics and posted on every call.
     */
    public final void setOffer2(Offer offer) {
        sendCommand("setOffer()", (offer == null) ? "null" : offer.getName());

        selectedOffer = offer;
        if (selectedOffer != null) {
            sendCommand("setOffer()", selectedOffer.getData().getRegionCode(), selectedOffer.getData().getDisplayName());

            getViewModel2(AnalyticsTracker.class).trackEventWithValue(AnalyticsEvent2.NEW_SPECIAL_OFFER_AVAILABLE, selectedOffer.getName());
            postOffer(selectedOffer.getData());
        }

        scheduleRefresh();
    }

    public final void postOffer(CountryFilter data) {
        offerData.postValue(data);
    }

    /**
     * The other two sources may not have emitted yet, so details, history or config can reach
     * applyOffers as null.
     */
    private void onSkuDetailsUpdated(List<SkuDetails> details) {
        applyOffers(
                offersConfigLiveData.getValue(),
                details,
                purchaseHistoryLiveData.getValue());
    }

    private void onPurchaseHistoryUpdated(List<PurchaseHistoryRecord> history) {
        applyOffers(
                offersConfigLiveData.getValue(),
                skuDetailsLiveData.getValue(),
                history);
    }

    private void onOffersConfigUpdated(PrefixedDataStore config) {
        applyOffers(
                config,
                skuDetailsLiveData.getValue(),
                purchaseHistoryLiveData.getValue());
    }
}
