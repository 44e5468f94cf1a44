/*
 * Reports subscription analytics and keeps two flags in the property store in line with the
 * billing state. checkSubscriptionState reads the purchased state once and then the active
 * purchases once. It uses the autoRenewingSubsActive flag, which onSubscriptionPurchased writes,
 * to detect a later cancellation, and the multipleSubsPurchasedError flag to send the
 * multiple-purchase event only once. Services are reached through the ComponentProvider4 accessors
 * at the end, each delegating to ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionManager2 implements ComponentProvider4 {

    /**
     * Converts the milliseconds between the stored install date and now into whole days,
     * truncating. For example, 90,000,000 ms (25 hours) gives 1. A difference of zero or less,
     * such as with a clock set back, returns 0.
     */
    public final int getInstalledDays() {
        long installDate = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.installDate);
        long purchaseTimestamp = getViewModel2(TimeProvider.class).now();
        long installedDays = purchaseTimestamp - installDate;
        return installedDays > 0 ? (int)(installedDays / 86400 / 1000) : 0;
    }

    /**
     * Updates the auto-renewing and multiple-subscriptions flags from the current purchases.
     */
    public void checkSubscriptionState() {
        // Each observer removes itself on its first value, so one call does a single read of the
        // purchased state followed by a single read of the active purchases. The reads are chained
        // so the flag written here is in place before the purchases are checked.
        getPresenter(BillingViewModel.class).getPurchasedState().observeForever(new ValueCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                getPresenter(BillingViewModel.class).getPurchasedState().removeObserver(this);

                // A false or null result leaves the stored flag unchanged rather than clearing it.
                if (Boolean.TRUE.equals(result)) {
                    getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.autoRenewingSubsActive, true);
                }

                getPresenter(BillingViewModel.class).getActivePurchases().observeForever(new ValueCallback<List<Purchase>>() {
                    @Override
                    public void onResult(List<Purchase> purchases) {
                        getPresenter(BillingViewModel.class).getActivePurchases().removeObserver(this);
                        if (purchases.size() == 0) {
                            // there is no purchase so there is no error
                            getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.multipleSubsPurchasedError, false);
                        } else if (purchases.size() == 1) {
                            // only one purchases so there is no error either
                            getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.multipleSubsPurchasedError, false);

                            Purchase purchase = purchases.get(0);

                            // A cancellation is reported once: the flag recorded as auto-renewing
                            // is reset below, so later calls see it false and skip this branch.
                            if (!purchase.isAutoRenewing() && getViewModel2(PropertyStoreAdapter.class)
                                                          .get(AppSettings2.autoRenewingSubsActive)) {
                                // Subscription was cancelled
                                long purchaseTimestamp = getViewModel2(TimeProvider.class).now();
                                long elapsedTime = purchaseTimestamp - purchase.getPurchaseTime();
                                // Days since purchase are truncated as in getInstalledDays; a
                                // purchase time at or after now skips the event but still resets
                                // the flag.
                                if (elapsedTime > 0) {
                                    int noOfDaysSincePurchase = (int)(elapsedTime / 86400 / 1000);

                                    List<EventParam> params = new ArrayList<>();
                                    params.add(new EventParam("productId", purchase.getSku()));
                                    params.add(new EventParam("unsubscribeDay", noOfDaysSincePurchase));
                                    getViewModel2(AnalyticsTracker.class).trackEventWithItems(AnalyticsEvent2.AUTO_RENEWING_CANCELLED, params);
                                }

                                getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.autoRenewingSubsActive, false);
                            }

                        } else { // more than one purchase
                            // The error flag doubles as a sent marker. It is reset to false
                            // whenever zero or one purchase is seen, so a later return to several
                            // purchases reports again.
                            if (!getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.multipleSubsPurchasedError)) {
                                // send the event and set the error flag only if it was not sent already

                                // one event with all purchases
                                List<EventParam> params = new ArrayList<>();
                                ActiveUser.User info = new ActiveUser.User(getViewModel2(LicenseState2.class).getCurrentLicense());
                                params.add(new EventParam("publicId", info.getPublicId()));

                                // Keys are numbered by list position; for example, two purchases
                                // give productId0, orderId0, productId1, orderId1.
                                for (int i = 0; i < purchases.size(); i++) {
                                    params.add(new EventParam("productId" + i, purchases.get(i).getSku()));
                                    params.add(new EventParam("orderId" + i, purchases.get(i).getOrderId()));
                                }
                                getViewModel2(AnalyticsTracker.class).sendEventWithItemsImmediate(AnalyticsEvent2.MULTIPLE_SUBS_PURCHASED,
                                                                                                 params);

                                // set error flag
                                getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.multipleSubsPurchasedError, true);
                            }
                        }
                    }
                });
            }
        });
    }

    public void logPurchaseState(PurchaseResult purchaseResult) {
        List<EventParam> params = new ArrayList<>();
        params.add(new EventParam("productId", purchaseResult.getProductId()));
        params.add(new EventParam("state", purchaseResult.getState().name()));
        // The product id and the state enum's name go to Logger3, not to the analytics tracker.
        Logger3.log(SubscriptionManager2.class, "${747}", params);
    }

    /**
     * Tracks the purchase with the install age in whole days and a description of the time since
     * install. It then stores whether the purchase auto-renews, which checkSubscriptionState later
     * checks to spot a cancellation.
     */
    public void onSubscriptionPurchased(PurchaseResult purchaseResult) {
        long preInstallTimestamp = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.installDate);
        int installedInDays = getInstalledDays();
        AppPackageHelper helper = getPresenter(AppPackageHelper.class);
        List<EventParam> trackedParams = new ArrayList<>();
        trackedParams.add(new EventParam("productId", purchaseResult.getPurchaseDetails().getPurchase().getSku()));
        trackedParams.add(new EventParam("isAutoRenewing", String.valueOf(purchaseResult.getPurchaseDetails().getPurchase().isAutoRenewing())));
        trackedParams.add(new EventParam("productName", helper.getPackageLabel(AppInfo.getContextPackageName())));
        trackedParams.add(new EventParam("installedInDays", installedInDays));
        trackedParams.add(new EventParam("purchasedPeriod", StatusTexts.describeElapsed(preInstallTimestamp)));
        // The upgradedFrom parameter is added only when the result names a previous product.
        if (purchaseResult.getUpgradedFrom() != null) {
            trackedParams.add(new EventParam("upgradedFrom", purchaseResult.getUpgradedFrom()));
        }
        getViewModel2(AnalyticsTracker.class).trackEventWithItems(AnalyticsEvent2.SUBSCRIPTION_PURCHASED, trackedParams);


        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.autoRenewingSubsActive, purchaseResult.getPurchaseDetails()
                                                                         .getPurchase()
                                                                         .isAutoRenewing());
    }

    /**
     * @param productId specifies product being purchased
     * @param fromScreen specifies location on the screen from which purchase of specific product was launched
     */
    public void trackPurchaseFromScreen(String productId, String fromScreen) {
        List<EventParam> trackedParams = new ArrayList<>();
        trackedParams.add(new EventParam("productId", productId));
        trackedParams.add(new EventParam("purchasedFromScreen", fromScreen));
        getViewModel2(AnalyticsTracker.class).trackEventWithItems(AnalyticsEvent2.PURCHASE_FROM_SCREEN, trackedParams);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    /**
     * The accessors below cast the looked-up object to the requested type without a check, so a
     * mismatch fails where the result is used.
     */
    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> c) {
        return (T) ComponentAccessKt.getFeature(this, c);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> c) {
        return (T) ComponentAccessKt.getComponent(this, c);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> c) {
        return (T) ComponentAccessKt.getModule(this, c);
    }
}
