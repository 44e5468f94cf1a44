/*
 * View model that forwards each call to the FingerprintStatus component, fetched through getRouter
 * every time, and keeps no state of its own. refresh starts and restore stops that component's
 * monitoring, and setAutoRenew toggles its authorization flag. Needs API level 23.
 */
package unnamed;

import androidx.annotation.RequiresApi;

@RequiresApi(23)
public class BillingViewModel3 extends ComponentBase {

    public LiveValue<OperationResult2> getPurchaseResults() {
        return getBillingController().getAuthorizationResults();
    }

    public final FingerprintStatus getBillingController() {
        return getRouter(FingerprintStatus.class);
    }

    public boolean isBillingAvailable() {
        return getBillingController().isAvailable();
    }

    public boolean isSubscriptionActive() {
        return getBillingController().isAuthorizationEnabled();
    }

    public void refresh() {
        getBillingController().startMonitoring();
    }

    public void restore() {
        getBillingController().stopMonitoring();
    }

    public void setAutoRenew(boolean enable) {
        getBillingController().setAuthorizationEnabled(enable);
    }
}
