/*
 * Adds billing details to the licence snapshot and sends one-off analytics events for store
 * purchases. sendLicenseSnapshot waits for the first value of the view model's active purchases.
 * It then appends per-purchase and purchase-history params to the caller's list, and only after
 * that hands the list to the parent reporter, so the parent's send happens later than the call.
 * The static report methods each build their own params for one event and return early when a
 * required purchase or licence is null. reportActivationError fills missing values with empty
 * strings instead.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchaseReporter extends LicenseSnapshotReporter {
    private static final String HISTORY_KEY = "history_";

    @Override
    public void sendLicenseSnapshot(final List<EventParam> params) {
        final BillingViewModel billingViewModel = getPresenter(BillingViewModel.class);
        // Without a billing view model the snapshot goes out unchanged and at once.
        if (billingViewModel == null) {
            super.sendLicenseSnapshot(params);
        } else {
            billingViewModel.getActivePurchases().observeForever(new ValueCallback<List<Purchase>>() {
                @Override
                public void onResult(final List<Purchase> activePurchases) {
                    // Removing the observer on its first result makes this a one-shot read;
                    // without it every later change to the active purchases would append more
                    // params and send another snapshot.
                    billingViewModel.getActivePurchases().removeObserver(this);

                    // Keys carry the purchase's index, so two purchases give activeSku0,
                    // autoRenewing0, activeSkuInDays0, then activeSku1 and so on; the days value
                    // is taken from the purchase time to the clock's current time.
                    for (int i = 0; i < activePurchases.size(); i++) {
                        Purchase purchase = activePurchases.get(i);
                        params.add(new EventParam("activeSku" + i, purchase.getSku()));
                        params.add(new EventParam("autoRenewing" + i, purchase.isAutoRenewing()));
                        params.add(new EventParam("activeSkuInDays" + i, daysBetween(purchase.getPurchaseTime(), getClock().getCurrentTime())));
                    }

                    // Report purchase history
                    List<PurchaseHistoryRecord> purchaseHistory = getPresenter(BillingViewModel.class).getPurchaseHistory().getValue();
                    if (purchaseHistory != null) {
                        // Sorts the returned history list in place by ascending purchase time, so
                        // _order 0 marks the oldest record.
                        Collections.sort(purchaseHistory, (o1, o2) -> (Long.valueOf(o1.getPurchaseTime()).compareTo(Long.valueOf(o2.getPurchaseTime()))));
                        params.add(new EventParam("historySkusCount", purchaseHistory.size()));
                        for (int i = 0; i < purchaseHistory.size(); i++) {
                            PurchaseHistoryRecord purchase = purchaseHistory.get(i);
                            // Two records with the same SKU yield params with identical keys.
                            params.add(new EventParam(buildHistoryKey(purchase.getSku()) + "_daysPurchased", daysBetween(purchase.getPurchaseTime(), getClock().getCurrentTime())));
                            params.add(new EventParam(buildHistoryKey(purchase.getSku()) + "_order", i));
                        }
                    }
                    // The qualified super is needed because inside the anonymous callback a bare
                    // super would refer to the callback's own parent type.
                    PurchaseReporter.super.sendLicenseSnapshot(params);
                }
            });
        }
    }

    /**
     * Reports a store purchase whose licence activation succeeded (PurchaseActivationHandler).
     */
    public static void reportActivated(Purchase purchase, ComponentProvider4 owner) {
        if (purchase == null) {
            return;
        }
        List<EventParam> params = new ArrayList<>();
        params.add(new EventParam("productId", purchase.getSku()));
        params.add(new EventParam("orderId", purchase.getOrderId()));
        params.add(new EventParam("isAutoRenewing", String.valueOf(purchase.isAutoRenewing())));
        owner.getViewModel2(AnalyticsTracker.class).trackEventWithItems(AnalyticsEvent2.SUBSCRIPTION_ACTIVATED, params);
    }

    /**
     * Reports the licence the device held before the store purchase was activated.
     */
    public static void reportLicense(Purchase purchase, License previousLicense, ComponentProvider4 owner) {
        if (purchase == null || previousLicense == null) {
            return;
        }
        List<EventParam> params = new ArrayList<>();
        params.add(new EventParam("productId", purchase.getSku()));
        params.add(new EventParam("previousType", previousLicense.getTypeName()));
        params.add(new EventParam("previousTrial", previousLicense.isVisible()));
        params.add(new EventParam("previousExpired", previousLicense.isExpired()));
        owner.getViewModel2(AnalyticsTracker.class).trackEventWithItems(AnalyticsEvent2.APP_MARKET_ITEM_ACTIVATION, params);
    }

    /**
     * Reports a licence activation of a store purchase that the server refused; purchase may be null.
     */
    public static void reportActivationError(Purchase purchase, long errorCode) {
        WizardNavigator.StepPageBuilder event = WizardNavigator.stepPage();
        // String.valueOf turns a purchase with a null SKU into the text "null", while a null
        // purchase gives empty strings.
        event.put("sku", purchase != null ? String.valueOf(purchase.getSku()) : "");
        event.put("orderId", purchase != null ? purchase.getOrderId() : "");
        event.put("errorCode", String.valueOf(errorCode));
        event.start(BillingEventType.PURCHASE_ACTIVATION_ERROR);
    }

    /**
     * Keeps the text after the "subscription." marker and strips every dot:
     * "com.app.subscription.year.1" splits into "com.app." and "year.1", giving "history_year1". A
     * SKU without the marker, such as "pro.monthly", gives "history_promonthly". With several
     * markers only the second piece is kept, and a null SKU throws.
     */
    public final String buildHistoryKey(final String skuDetails) {
        String[] split = skuDetails.split("subscription\\.");
        String result = split.length == 1 ? split[0] : split[1];
        return HISTORY_KEY + result.replaceAll("\\.", "");
    }
}
