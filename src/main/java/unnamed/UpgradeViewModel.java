package unnamed;

/**
 * View model of the upgrade-to-premium pages. While a page is open it keeps a billing connection
 * of its own; refresh queries the store's product details and purchases again, so the page's buy
 * buttons show current prices and a purchase made elsewhere is seen. The connection is released
 * when the page's view models are cleared (BillingPurchaseBase.onCleared).
 */
public class UpgradeViewModel extends BillingPurchaseBase implements ComponentProvider4 {

    @Override
    public BillingViewModel getBillingManager() {
        return (BillingViewModel) getPresenter(BillingViewModel.class);
    }

    /**
     * Reloads the product details and purchases from the store; nothing is queried while billing
     * is off in the configuration.
     */
    public void refresh() {
        if (RemoteConfig.getInstance().billingEnabled) {
            queryPurchases();
        }
    }

    @Override
    public void onCleared() {
        // Only a connection that refresh opened is released.
        if (RemoteConfig.getInstance().billingEnabled) {
            super.onCleared();
        }
    }

    @Override
    public String getAnalyticsSource() {
        return "UPGRADE_VIEW_MODEL";
    }
}
