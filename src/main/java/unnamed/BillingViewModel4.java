/*
 * Decides which purchase offer the UI should present and supplies store product details to billing
 * screens. With billing enabled, getState lazily builds a mediator that observes offer status,
 * purchase history and active subscriptions from presenters. It recomputes one PurchaseType
 * through computeState whenever any of them changes. getSkuMap lazily fills a static map from
 * product id to ProductInfo2 converted from SkuDetails. Cancelling the purchase dialog is reported
 * to analytics with the whole days since install.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingViewModel4 extends ComponentBase implements EventSubscriber {

    public LiveData<CountryFilter> purchaseStatus;
    public LiveData<List<PurchaseHistoryRecord>> purchaseHistory;
    public LiveData<List<Purchase>> subscriptionPurchases;
    /**
     * Static, so every instance shares one cached map and its source; getSkuMap builds it only
     * while it is still null.
     */
    public static MediatorLiveData<Map<String, ProductInfo2>> skuCache;
    public MediatorLiveData<PurchaseType> subscriptionState;

    public boolean isBillingEnabled() {
        return RemoteConfig.getInstance().billingEnabled;
    }

    public final boolean isFeatureEnabled() {
        // The queued flag lookup must yield a non-null Boolean, since the cast and auto-unboxing
        // throw on anything else.
        return (Boolean) getViewModel2(TaskQueueAdapter.class).enqueue(BillingSettings.FLAG_PROPERTY_THREE).getResult();
    }

    public ButtonStyle getBillingService() {
        return getEnvironment().getModule(ServiceLocator.class).getInstance(ButtonStyle.class);
    }

    public final void updateState(PurchaseType newValue) {
        // Identity comparison is exact for enum constants; skipping an unchanged value keeps
        // observers from receiving the same state twice.
        if (newValue != subscriptionState.getValue()) {
            subscriptionState.setValue(newValue);
        }
    }

    /**
     * Each source callback ignores its argument and recomputes from the current values of all
     * sources, so the result does not depend on which source fired.
     */
    private void onPurchasesChanged(List<Purchase> purchases) {
        updateState(computeState());
    }

    private void onHistoryChanged(List<PurchaseHistoryRecord> history) {
        updateState(computeState());
    }

    private void onStatusChanged(CountryFilter status) {
        updateState(computeState());
    }

    /**
     * Billing disabled gives BUY, and billing enabled with the feature flag off gives NONE. With
     * both on, a non-empty active subscription list gives NONE. Otherwise the result is SUBS when
     * the offer status has no value or the special yearly SKU is in history, and SUBS_SPECIAL when
     * a status is present and that SKU was never bought.
     */
    public final PurchaseType computeState() {
        PurchaseType state = PurchaseType.NONE;
        if (isBillingEnabled()) {
            if(isFeatureEnabled()) {
                // The source fields are assigned only in getState, so with billing enabled this
                // method relies on getState having run first.
                boolean purchasesExist = purchaseStatus.getValue() != null;
                boolean specialPurchased = findPurchase("eset.gp.subscription.yearly.special") != null;
                boolean billingActive = subscriptionPurchases.getValue() != null && !subscriptionPurchases.getValue().isEmpty();
                if (!billingActive) {
                    // Example: no active subscriptions, offer status present and no matching
                    // history record give SUBS_SPECIAL; adding a matching history record turns it
                    // into SUBS.
                    state = !purchasesExist || specialPurchased ? PurchaseType.SUBS : PurchaseType.SUBS_SPECIAL;
                }
            }
        } else {
            state = PurchaseType.BUY;
        }
        return state;
    }

    public final PurchaseHistoryRecord findPurchase(String sku) {
        List<PurchaseHistoryRecord> purchaseHistory = this.purchaseHistory.getValue();
        if (purchaseHistory != null) {
            for (PurchaseHistoryRecord purchase : purchaseHistory) {
                if (purchase.getSku().equals(sku)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    public LiveData<PurchaseType> getState() {
        if (subscriptionState == null) {
            subscriptionState = new MediatorLiveData<>();
            if (isBillingEnabled()) {
                purchaseStatus = getRouter(OffersPresenter.class).getOffers();
                purchaseHistory = getPresenter(BillingViewModel.class).getPurchaseHistory();
                subscriptionPurchases = getPresenter(BillingViewModel.class).getActivePurchases();
                // A mediator forwards source changes only while it has an active observer, so the
                // state stays unset until it is observed.
                subscriptionState.addSource(purchaseHistory, this::onHistoryChanged);
                subscriptionState.addSource(subscriptionPurchases, this::onPurchasesChanged);
                subscriptionState.addSource(purchaseStatus, this::onStatusChanged);
            } else {
                // With billing off, computeState returns BUY without touching the unassigned
                // source fields, so one fixed value is set and no sources are added.
                subscriptionState.setValue(computeState());
            }
        }
        return subscriptionState;
    }

    public LiveData<Map<String, ProductInfo2>> getSkuMap() {
        if (skuCache == null) {
            loadSkuDetails();
        }
        return skuCache;
    }

    public final void loadSkuDetails() {
        // Each call replaces the static mediator, so observers still attached to a previous one
        // receive no further maps.
        skuCache = new MediatorLiveData<>();
        // With billing off (no BillingViewModel registered) the list stays empty, as in BillingPurchaseBase.
        LiveData<List<SkuDetails>> skuList = isBillingEnabled() ? getPresenter(BillingViewModel.class).getSkuDetails() : new MutableLiveData<>();
        skuCache.addSource(skuList, skuDetails -> {
            List<ProductInfo2> products = convertSkuDetails(skuDetails);
            skuCache.setValue(indexBySku(products));
        });
    }

    public void showPurchaseDialog() {
        getRouter(PurchaseActivationHandler.class).launchFollowUp();
    }

    public void trackDialogCancelled(String productId) {
        long installDate = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.installDate);
        int daysSinceInstall = daysSinceInstall();
        List<EventParam> billingInfoEvents = new ArrayList<>();
        billingInfoEvents.add(new EventParam("productId", productId));
        billingInfoEvents.add(new EventParam("installedInDays", Integer.valueOf(daysSinceInstall)));
        billingInfoEvents.add(new EventParam("installedPeriod", StatusTexts.describeElapsed(installDate)));
        AnalyticsTracker analyticsTracker = getViewModel2(AnalyticsTracker.class);
        analyticsTracker.trackEventWithItems(AnalyticsEvent2.PURCHASE_DIALOG_CANCELLED, billingInfoEvents);
    }

    public final int daysSinceInstall() {
        PropertyStoreAdapter appSettingsTools = getViewModel2(PropertyStoreAdapter.class);
        long installDate = appSettingsTools.get(AppSettings2.installDate);
        TimeProvider timeProvider = getViewModel2(TimeProvider.class);
        // Whole days, truncated: a difference of 277,200,000 ms (3 days 5 hours) gives 3. A zero
        // or negative difference, such as a clock earlier than the install date, gives 0.
        long diff = timeProvider.getCurrentTime() - installDate;
        // milliseconds in one day
        return diff > 0 ? (int) (diff / 86400000L) : 0;
    }

    public static List<ProductInfo2> convertSkuDetails(List<SkuDetails> skuDetails) {
        List<ProductInfo2> products = new ArrayList<>();
        for (SkuDetails detail : skuDetails) {
            products.add(toProduct(detail));
        }
        return products;
    }

    public static ProductInfo2 toProduct(SkuDetails info) {
        ProductInfo2 product = new ProductInfo2(info.getSku(), info.getPrice(), info.getPriceAmountMicros());
        product.setIntroductoryPrice(info.getIntroductoryPrice(), info.getIntroductoryPriceAmountMicros());
        return product;
    }

    public static Map<String, ProductInfo2> indexBySku(List<ProductInfo2> products) {
        Map<String, ProductInfo2> index = new HashMap<>();
        for(ProductInfo2 item : products) {
            // Products sharing an id collapse to the one that appears last in the list.
            index.put(item.getItemId(), item);
        }
        return index;
    }
}
