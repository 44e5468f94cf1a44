/*
 * Runs as a WorkManager job that retries activating a Google Play subscription purchase, and fails
 * once the run attempt count passes three. Before querying, it reports success, ending the work,
 * if the startup wizard flag is not set, another purchase activation is pending or premium has
 * expired. Otherwise it queries product details and maps the result. Billing unavailable fails. An
 * OK list with purchases hands the first acknowledged one to UnconsumedPurchaseHandler and
 * retries. An OK empty or null list succeeds, and other codes retry. acknowledgePurchase is called
 * with the same tag after every queried outcome.
 */
package com.quanorix.activationcore.newlicensing.modules.gpbilling.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import unnamed.AppSettings2;
import unnamed.BillingViewModel;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import unnamed.DependencyProvider;
import unnamed.LicenseState2;
import unnamed.PropertyStoreAdapter;
import unnamed.PurchaseActivationHandler;
import unnamed.ServiceProvider;
import unnamed.UnconsumedPurchaseHandler;
import unnamed.BaseCallback;

/**
 * Retries the activation of a purchased GP subscription.
 */
public class GpSubscriptionActivationRetryWorker extends ListenableWorker implements ComponentProvider4 {

    public GpSubscriptionActivationRetryWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> completer = SettableFuture.create();
        // getRunAttemptCount is 0 on the first run, so counts 0 to 3 give four attempts; on the
        // fifth run, with count 4, the work fails without querying.
        if (getRunAttemptCount() <= 3) {
            PurchaseActivationHandler purchaseActivation = getRouter(PurchaseActivationHandler.class);
            // This instance is used only for the acknowledgePurchase call after the switch; the
            // query below resolves the presenter again.
            final BillingViewModel billingViewModel = getPresenter(BillingViewModel.class);

            // Do not retry when it was not yet allowed, another purchase activation is pending
            // or the premium has expired
            if (!getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.startupWizardCompleted) ||
                    purchaseActivation.hasPendingPurchase()
                    || getViewModel2(LicenseState2.class).isPremiumExpired()) {
                // Success, not failure or retry, so WorkManager drops the work without
                // rescheduling it when activation is not wanted now.
                completer.set(Result.success());
            } else {
                getPresenter(BillingViewModel.class).queryProductDetails("GP_ACTIVATION_RETRY_WORKER")
                        .observe(productDetailsResult -> {
                            switch (productDetailsResult.getResponseCode()) {
                                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE: {
                                    // Billing being unavailable is treated as permanent, so no
                                    // further attempts are made.
                                    completer.set(Result.failure());
                                    break;
                                }
                                case BillingClient.BillingResponseCode.OK: {
                                    // A null or empty purchase list means there is nothing to
                                    // activate, and the work succeeds.
                                    if (productDetailsResult.getPurchases() != null && !productDetailsResult.getPurchases().isEmpty()) {
                                        for (final Purchase purchase : productDetailsResult.getPurchases()) {
                                            // Activation starts for the first purchase for which
                                            // isAcknowledged() holds, and the loop stops there. Every branch
                                            // inside the loop still reports retry.
                                            if (purchase.isAcknowledged()) {
                                                // activate the found purchase
                                                new UnconsumedPurchaseHandler().activateFromUnconsumed(
                                                        purchaseActivation,
                                                        purchase);
                                                // Retry is reported even after activation is handed
                                                // over, so the worker runs again until a skip
                                                // condition holds or the attempt limit is reached.
                                                completer.set(Result.retry());
                                                break;
                                            } else {
                                                // SettableFuture keeps only the first value set, so
                                                // later set calls in this loop have no effect, while
                                                // the activation call for an acknowledged purchase
                                                // still runs.
                                                completer.set(Result.retry());
                                            }
                                        }
                                    } else {
                                        completer.set(Result.success());
                                    }
                                    break;
                                }
                                default:
                                    // Service errors and every other code land here and retry,
                                    // each run counting toward the attempt limit.
                                    completer.set(Result.retry());
                                    break;
                            }
                            billingViewModel.acknowledgePurchase("GP_ACTIVATION_RETRY_WORKER");
                        });
            }
        } else {
            completer.set(Result.failure());
        }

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
