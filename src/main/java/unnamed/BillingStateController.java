/*
 * Feeds Google Play Billing purchases into activation. onPrepare creates the SubscriptionManager2,
 * subscribes a purchase observer on BillingViewModel's purchase stream, and schedules a daily,
 * network-bound refresh worker through WorkManager. A successful, acknowledged purchase starts
 * activation through PurchaseActivationHandler and is recorded by the subscription manager.
 * onDeactivated removes that same observer.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.quanorix.activationcore.newlicensing.modules.gpbilling.workers.GpBillingRefreshWorker;

import java.util.concurrent.TimeUnit;

public class BillingStateController extends AbstractFeatureHandler {

    public SubscriptionManager2 billingHandler;
    public ValueCallback<PurchaseResult> purchaseListener;

    /**
     * Schedules periodic refresh of Google Play Billing data.
     */
    public final void scheduleBillingRefresh() {
        // Request refresh of GP Billing data once a day and only when connected to network
        final WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> workerBuilder = new PeriodicWorkRequest.Builder(GpBillingRefreshWorker.class, 1, TimeUnit.DAYS);
        final Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        final PeriodicWorkRequest refreshWork = workerBuilder.setConstraints(constraintsBuilder.build()).build();

        // Enqueue unique work, keeping the already scheduled one
        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("BILLING_REFRESH_WORKER", ExistingPeriodicWorkPolicy.KEEP,
                refreshWork);
    }

    /**
     * Add purchase listener to handle billing event.
     */
    public final void registerPurchaseListener() {
        // The listener is kept in a field because removeObserver in onDeactivated needs the exact
        // instance that was registered; a fresh method reference would not match it.
        purchaseListener = this::onPurchaseUpdated;
        getPresenter(BillingViewModel.class).observePurchases().observeForever(purchaseListener);
    }

    private void onPurchaseUpdated(final PurchaseResult result) {
        // Only results with status code 0 and the ACKNOWLEDGED state go on; null, failed or
        // unacknowledged results are dropped without any record.
        if (result == null || result.getBillingResult().getStatusCode() != 0
                || result.getState() != PurchaseState.ACKNOWLEDGED) {
            return;
        }

        if (result.getPurchaseDetails() != null) {
            // Product is available, activate with it
            final ActivationEvent activationEvent =
                    new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, result.getPurchaseDetails().getPurchase(), "Subscription wizard activation");
            getRouter(PurchaseActivationHandler.class).activatePurchase(activationEvent);
            // Register new purchase instance.
            billingHandler.onSubscriptionPurchased(result);
        } else {
            // No product available, just register.
            billingHandler.logPurchaseState(result);
        }
    }

    @Override
    public void onDeactivated() {
        getPresenter(BillingViewModel.class).observePurchases().removeObserver(purchaseListener);
        super.onDeactivated();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // The handler must exist before the listener is registered, since onPurchaseUpdated
        // dereferences it.
        billingHandler = new SubscriptionManager2();
        registerPurchaseListener();
        // Calling onTaskFinished here schedules the refresh at startup; the KEEP policy leaves an
        // already scheduled worker untouched on repeated calls.
        onTaskFinished();
    }

    @Override
    public void onTaskFinished() {
        super.onTaskFinished();
        scheduleBillingRefresh();
    }

}
