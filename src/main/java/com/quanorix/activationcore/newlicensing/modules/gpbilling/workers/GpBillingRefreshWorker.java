/*
 * Runs as a WorkManager job that asks the billing component for product details under a fixed
 * caller tag and turns the response code into a work result. Service timeouts and disconnections
 * ask for another run. An OK response first refreshes subscription state and handles unconsumed
 * purchases, then reports success. Any other code fails the work. The result arrives through a
 * future completed inside the observer callback, after which acknowledgePurchase is called with
 * the same tag.
 */
package com.quanorix.activationcore.newlicensing.modules.gpbilling.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import com.android.billingclient.api.BillingClient;

import unnamed.BillingService;
import unnamed.BillingViewModel;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import unnamed.DependencyProvider;
import unnamed.ServiceProvider;
import unnamed.SubscriptionManager2;
import unnamed.UnconsumedPurchaseHandler;
import unnamed.BaseCallback;

/**
 * Refreshes the Google Play billing data.
 */
public class GpBillingRefreshWorker extends ListenableWorker implements ComponentProvider4 {

    public GpBillingRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // Returned at once and completed later from the observer; WorkManager treats the work as
        // running until a branch of the switch sets a result.
        SettableFuture<Result> completer = SettableFuture.create();
        // Looked up once so the same instance serves both the query and the acknowledgePurchase
        // call after the switch.
        final BillingService billingViewModel = getPresenter(BillingViewModel.class);
        billingViewModel.queryProductDetails("BILLING_DATA_REFRESH_WORKER")
                .observe(productDetailsResult -> {
                    switch (productDetailsResult.getResponseCode()) {
                        // Service errors, let the work run again
                        case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                        case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                        case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            // Retry leaves rescheduling to WorkManager's backoff policy instead of
                            // ending the work.
                            completer.set(Result.retry());
                            break;
                        case BillingClient.BillingResponseCode.OK:
                            // refresh subscriptions
                            new SubscriptionManager2().checkSubscriptionState();

                            // refresh unconsumed purchases
                            new UnconsumedPurchaseHandler().processPurchases(productDetailsResult);

                            completer.set(Result.success());
                            break;
                        default:
                            // Any other code, such as BILLING_UNAVAILABLE, is final: failure stops
                            // WorkManager from rerunning the work.
                            completer.set(Result.failure());
                            break;
                    }
                    // Runs after every branch, including retry and failure, with the tag used for
                    // the query.
                    billingViewModel.acknowledgePurchase("BILLING_DATA_REFRESH_WORKER");
                });

        return completer;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }
}
