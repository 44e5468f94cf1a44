/*
 * Activates a store purchase with the licensing backend and reacts to the result. activatePurchase
 * records the purchase and the current licence, builds an activation request from the purchase and
 * account data, and enqueues it. onActivationResult then reports success, reports one of two known
 * server errors, or schedules a network-bound retry worker, and it clears the purchase in each of
 * these cases. A non-null purchase thus marks an activation in progress, which also suppresses the
 * upgrade prompt.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.billingclient.api.Purchase;
import com.quanorix.activationcore.newlicensing.modules.gpbilling.workers.GpSubscriptionActivationRetryWorker;
import com.quanorix.framework.commands.Handler;

public class PurchaseActivationHandler extends ActivationTaskBase implements BaseCallback {
    /**
     * Set by activatePurchase and cleared by every result for this module; read by
     * hasPendingPurchase and shouldShowUpgradePrompt.
     */
    public Purchase purchase;
    /**
     * The licence as it was before activation, passed to reportLicense on success.
     */
    public License subscriptionState;

    @Handler(declaredIn = BillingFeature.class, key = "${1481}")
    private void onActivationResult(ModuleResult moduleResult) {
        // Results of other modules are ignored and leave the pending purchase in place.
        if (moduleResult.getModule() != getComponent()) {
            return;
        }

        if (moduleResult.getResult().getResultCode() == 0) {
            PurchaseReporter.reportActivated(purchase, this);
            PurchaseReporter.reportLicense(purchase, subscriptionState, this);
            purchase = null;
        } else {
            long errorCode = moduleResult.getResult().getServerId();
            // These two server ids are reported together with the purchase, which may be null,
            // instead of being retried.
            if (542199810L == errorCode || 542199820L == errorCode) {
                if (purchase != null) {
                    purchase.getOrderId();
                }
                PurchaseReporter.reportActivationError(purchase, errorCode);
            } else {
                scheduleActivationRetry();
            }

            purchase = null;
        }
    }

    public void activatePurchase(ActivationEvent activationEvent) {
        // Null events and payloads other than Purchase are logged and leave the state unchanged.
        if (activationEvent == null || activationEvent.getPayload() == null || !(activationEvent.getPayload() instanceof Purchase)) {
            Logger3.logError(getClass(), new Exception("${749}"));
            return;
        }
        subscriptionState = getViewModel2(LicenseState2.class).getCurrentLicense();
        purchase = (Purchase) activationEvent.getPayload();

        // The event is queued under PURCHASE_PROPERTY_TWO with the origin as its name and the
        // original source kept.
        ActivationEvent2 e = new ActivationEvent2(getComponent(), buildActivationRequest(purchase), LicenseType.PREMIUM);
        e.setName(activationEvent.getOrigin());
        e.setSource(activationEvent.getSource());
        getViewModel2(TaskQueueAdapter.class).enqueueWith(BillingSettings.PURCHASE_PROPERTY_TWO, e);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return PurchaseActivationHandler.class;
    }

    public void launchFollowUp() {
        new UnconsumedPurchaseHandler().registerRefreshListener();
    }

    public final ActivationRequest buildActivationRequest(Purchase purchase) {
        // The stored account name serves both as user_id in the transaction and as the account
        // filter.
        String userEmail = getPresenter(GoogleAccountManager.class).getStoredAccountName();

        ActivationRequest.Builder builder = new ActivationRequest.Builder();

        ActionParamsBuilder actionParamsBuilder = new ActionParamsBuilder();
        actionParamsBuilder.setActionType(ActivationType2.APP_MARKET_LICENSE_ACTIVATION);
        actionParamsBuilder.setActionOption(ActivationType.APP_MARKET);
        // The transaction element carries the store order id, the account, the encoded device id,
        // the purchase's original JSON as ticket, and its signature.
        actionParamsBuilder.setExtraParam(new XmlElement("app_market_transaction")
                .addChildWithValue("id", purchase.getOrderId())
                .addChildWithValue("user_id", userEmail)
                .addChildWithValue("device_id", getPresenter(DeviceInfo2.class).getEncodedDeviceId())
                .addChildWithValue("ticket", purchase.getOriginalJson())
                .addChildWithValue("signature", purchase.getSignature()));
        builder.setActionParams(actionParamsBuilder.buildParams());

        IntervalBuilder intervalBuilder = new IntervalBuilder();
        // Retry count and timeout come from the RemoteConfig getters as named, both for
        // LicenseType.PREMIUM.
        intervalBuilder.setRetries(RemoteConfig.getInstance().getPremiumPriceLegacy(LicenseType.PREMIUM));
        intervalBuilder.setTimeout(RemoteConfig.getInstance().getStandardTrialPriceLegacy(LicenseType.PREMIUM));
        builder.setInterval(intervalBuilder.build());

        RequestFilters filters = new RequestFilters();
        filters.setAccountName(userEmail);
        filters.setCountry(getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.userCountry));
        builder.setFilters(filters.build());

        WorkerConfig.WorkerConfigBuilder workerConfigBuilder = new WorkerConfig.WorkerConfigBuilder();
        workerConfigBuilder.setWorkBuilder(ConfigFactory.createSettingsConfig());
        builder.setWorkerConfig(workerConfigBuilder.build());

        return builder.build();
    }

    public final boolean isRenewalDue() {
        // The L suffixes keep this in long arithmetic; e.g. 7 days gives 7 × 86,400,000 =
        // 604,800,000 ms.
        long remainingTime = AppConfig.renewalPeriodDays * 24L * 60L * 60L * 1000L;
        // True when the licence start time lies at most that long after now, or already in the
        // past; e.g. a start 3 days ahead (259,200,000 ms) with a 7-day period passes.
        return getViewModel2(LicenseState2.class).getCurrentLicense().getStartTime() - getViewModel2(TimeProvider.class).getCurrentTime() <= remainingTime;
    }

    public boolean hasPendingPurchase() {
        return purchase != null;
    }

    @Handler(declaredIn = BillingSettings.class, key = "${705}")
    public boolean shouldShowUpgradePrompt() {
        boolean upgradePromptAllowed = true;

        // Outside an expired premium licence the prompt is allowed; after expiry it is allowed
        // only when renewal is due and isFavorite is false.
        if (getViewModel2(LicenseState2.class).isPremiumExpired()) {
            License l = getViewModel2(LicenseState2.class).getCurrentLicense();
            upgradePromptAllowed = isRenewalDue() && !l.isFavorite();
        }

        // No prompt while an activation is pending.
        return (purchase == null && upgradePromptAllowed);
    }

    /**
     * The licence page's subscribe button (LicensePremiumPresenter.openPremiumPage): the premium
     * page, whose buy buttons go to the store. Pages open in their own activity, so they show in
     * every mode of MainActivity (the wizard's and an expired licence's too).
     */
    @Handler(declaredIn = BillingSettings.class, key = "${711}")
    public void openPremiumPage() {
        PageNavigator.openPage(PremiumUpgradeScreen.class);
    }

    /**
     * The licence page's renew button (LicensePremiumPresenter.openRenewPage): the purchase page of
     * the offer this device gets, as the renewal notification opens it (BuyPremiumAction).
     */
    @Handler(declaredIn = BillingSettings.class, key = "${713}")
    public void openRenewPage() {
        PageNavigator.openPage(LicenseFactory.getLicenseClass(getRouter(EditionResolver.class).getEditionType()));
    }

    public final void scheduleActivationRetry() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(GpSubscriptionActivationRetryWorker.class);
        Constraints.Builder constraints = new Constraints.Builder();
        constraints.setRequiredNetworkType(NetworkType.CONNECTED);
        OneTimeWorkRequest request = builder.setConstraints(constraints.build()).build();

        // KEEP leaves an already queued worker of this name in place and drops the new request, so
        // repeated failures keep at most one pending retry.
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("GP_ACTIVATION_RETRY_WORKER", ExistingWorkPolicy.KEEP, request);
    }
}
