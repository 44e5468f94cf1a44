/*
 * Watches billing screen refreshes for an already acknowledged purchase and starts activating it
 * as a frontend activation when the startup wizard is done, no activation is pending and premium
 * has not expired. registerRefreshListener subscribes to product-detail queries tagged
 * BILLING_ON_SCREEN_REFRESH. Each result triggers an acknowledge call with the same tag and, on
 * response code 0, processPurchases. Presenters, view models and routers come from
 * ComponentProvider4.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class UnconsumedPurchaseHandler implements ComponentProvider4 {

    public void registerRefreshListener() {
        // Monitor billing refreshes to see if the user has any unconsumed purchases
        BillingService billingService = getPresenter(BillingViewModel.class);

        billingService.queryProductDetails("BILLING_ON_SCREEN_REFRESH")
                .observe(r -> UnconsumedPurchaseHandler.this.onBillingScreenRefresh(billingService, r));
    }

    private void onBillingScreenRefresh(BillingService billingService, InventoryResult result) {
        // The acknowledge call runs before the response code is checked, so it is made on failed
        // refreshes too.
        billingService.acknowledgePurchase("BILLING_ON_SCREEN_REFRESH");
        if (result.getResponseCode() == 0) {
            processPurchases(result);
        }
    }

    /**
     * Only the first purchase that is acknowledged is considered. Later ones are ignored, even when
     * that first one is not activated.
     */
    public void processPurchases(InventoryResult result) {
        List<Purchase> inAppPurchases = result.getPurchases();

        // A null purchase list, or a list with no acknowledged purchase, does nothing.
        if (inAppPurchases != null) {
            for (Purchase inAppPurchase : inAppPurchases) {
                if (inAppPurchase.isAcknowledged()) {
                    boolean isStarted = getViewModel2(PropertyStoreAdapter.class)
                            .get(AppSettings2.startupWizardCompleted).booleanValue();

                    final PurchaseActivationHandler activationHandler =
                            getRouter(PurchaseActivationHandler.class);

                    // Example: wizard done, nothing pending and not expired means activate. If the
                    // wizard is not done, the purchase is skipped, but the loop still returns, so
                    // later purchases are not tried.
                    boolean canAutoActivate = isStarted && !activationHandler.hasPendingPurchase()
                            && !getViewModel2(LicenseState2.class).isPremiumExpired();
                    if (canAutoActivate) {
                        activateFromUnconsumed(activationHandler, inAppPurchase);
                    }
                    // only the first matching purchase is handled
                    return;
                }
            }
        }
    }

    public void activateFromUnconsumed(PurchaseActivationHandler activationHandler,
                                       Purchase inAppPurchase) {
        AnalyticsTracker tracker = getViewModel2(AnalyticsTracker.class);
        // The order id is reported as the event value before activation starts.
        tracker.trackScreenWithValue(ReportEvent.UNCONSUMED_TRANSACTION_FOUND,
                inAppPurchase.getOrderId());
        ActivationEvent activationEvent = new ActivationEvent(
                ActivationEvent.Source.FRONTEND_ACTIVATION, inAppPurchase,
                "Scheduled Market activation after last failed");
        activationHandler.activatePurchase(activationEvent);
    }
}
