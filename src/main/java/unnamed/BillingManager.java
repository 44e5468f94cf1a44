/*
 * Wraps a BillingClient for subscriptions: it opens a shared connection, queries SKU details,
 * owned purchases and purchase history, launches purchase and upgrade flows, acknowledges
 * purchases, and mirrors results into the local billing database. Most operations return an
 * AsyncResult backed by a MainThreadMutableData and chain their next step through observe
 * callbacks. For example, launchPurchaseFlow runs startConnection, then querySkuDetails, then
 * launchBillingFlow, and the outcome arrives later through onPurchasesUpdated. Fields carry state
 * between these steps: purchaseResult is created by each launch call, pendingSku and
 * pendingPurchaseToken label results built in the purchase listener, and pendingCallbacks holds
 * connection waiters keyed by caller. Database writes go through runDatabaseTask, and initLiveData
 * must run before any purchase is stored, because it is what sets localBillingDatabase.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.quanorix.billing.localdb.LocalBillingDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Library supports:
 * - buy
 * - owned
 * - check subscriptions
 * - upgrade, downgrade
 */

public class BillingManager implements PurchaseResultListener, ComponentProvider4 {

    /**
     * Set by initLiveData from the purchase DAO query built with publicKey; null until that call.
     */
    @VisibleForTesting
    public LiveData<List<Purchase>> purchasesLiveData;
    /**
     * onPurchasesUpdated reads its current value to pair a purchase with its SKU details, so
     * initLiveData must have set it before any purchase completes.
     */
    @VisibleForTesting
    public LiveData<List<SkuDetails>> skuDetailsLiveData;
    @VisibleForTesting
    public LiveData<List<PurchaseHistoryRecord>> purchaseHistoryLiveData;
    /**
     * Created lazily by startConnection and set back to null by releaseConnection once no caller
     * remains; isClientReady guards the queries against both a null client and one that is not yet
     * connected.
     */
    @VisibleForTesting
    public BillingClient billingClient;
    /**
     * True while a connection attempt is running, so concurrent startConnection calls only queue
     * their result instead of starting a second attempt; reset in onSuccess and in
     * releaseConnection.
     */
    @VisibleForTesting
    public boolean connecting;
    /**
     * Built once in the constructor with status -1; queries post it when the client is missing or
     * not ready.
     */
    public OperationResult3 notReadyResult;

    /**
     * Connection waiters keyed by caller name. onSuccess answers and empties every list, and
     * releaseConnection ends the client only when no caller key is left in the map.
     */
    @VisibleForTesting
    public Map<String, List<MainThreadMutableData<OperationResult3>>> pendingCallbacks = new HashMap<>();
    @VisibleForTesting
    public LocalBillingDatabase localBillingDatabase;

    /**
     * Passed with each database task to TaskScheduler2.submit in runDatabaseTask.
     */
    public OperationTask logger = new OperationTask(
            BillingManager.class);
    /**
     * Long-lived stream that receives only ACKNOWLEDGED results, unlike purchaseResult, which is
     * replaced for each flow.
     */
    @VisibleForTesting
    public TypedLiveData<PurchaseResult> purchaseStream = new TypedLiveData<>();

    /**
     * Result of the current purchase or upgrade flow. It is null until the first launch call, and
     * each launch replaces it, so later outcomes of an older flow are posted to the newer object.
     */
    public MainThreadMutableData<PurchaseResult> purchaseResult;
    public String publicKey;
    public Context context;
    public List<String> skus;

    /**
     * SKU of the flow in progress; onPurchasesUpdated uses it to label its results because the
     * listener callback carries no request context.
     */
    public String pendingSku;
    /**
     * Cleared by a new purchase flow and set to the replaced purchase's SKU by an upgrade flow;
     * copied into oldSku of ACKNOWLEDGED results.
     */
    public String pendingPurchaseToken;

    /**
     * Only stores its arguments and prepares notReadyResult; the client is created later by
     * startConnection and the database by initLiveData.
     */
    public BillingManager(Context context, List<String> skus, String publicKey) {
        OperationResult3.Builder resultBuilder = OperationResult3.newBuilder();
        resultBuilder.setStatusCode(-1);
        resultBuilder.setMessage("BillingClient is not ready");
        notReadyResult = resultBuilder.build();
        this.context = context;
        this.skus = skus;
        this.publicKey = publicKey;
    }

    /**
     * Runs once SKU details arrive. With status 0 and a non-empty list it opens the billing UI for
     * the first entry; any other case ends the flow with a NONE result. A successful launch posts
     * nothing here, because the outcome comes later through onPurchasesUpdated.
     */
    private void launchBillingFlow(final Activity activity, final String sku, SkuDetailsResult skuDetailsResult) {
        if (skuDetailsResult.getResult().getStatusCode() == 0) {
            if (skuDetailsResult.getSkuDetails() != null && !skuDetailsResult.getSkuDetails().isEmpty()) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(skuDetailsResult.getSkuDetails().get(0));

                BillingFlowParams params = builder.build();
                OperationResult3 operationResult = billingClient.launchBillingFlow(activity, params);

                if (operationResult.getStatusCode() != 0) {
                    purchaseResult.postValue(new PurchaseResult(operationResult, sku, PurchaseState.NONE));
                }
            } else {
                // A status 0 reply with no details becomes an explicit status 6 result, so the
                // caller still receives an answer.
                purchaseResult.postValue(new PurchaseResult(OperationResult3.newBuilder().setStatusCode(6).setMessage("Empty sku details list").build(), sku, PurchaseState.NONE));
            }
        } else {
            purchaseResult.postValue(new PurchaseResult(skuDetailsResult.getResult(), sku, PurchaseState.NONE));
        }
    }

    /**
     * Continues launchPurchaseFlow once the connection result arrives. Status 0 and a ready client
     * lead to a SUBS details query for the single SKU; otherwise the connection status or the
     * not-ready result ends the flow.
     */
    private void startPurchaseFlow(final String sku, final Activity activity, OperationResult3 operationResult) {
        if (operationResult.getStatusCode() == 0) {
            if (isClientReady()) {
                // Recorded before the query so onPurchasesUpdated can label its result; clearing
                // the old SKU keeps a value left by an earlier upgrade out of this purchase's
                // result.
                pendingSku = sku;
                pendingPurchaseToken = null;
                querySkuDetails(BillingClient.SkuType.SUBS, Collections.singletonList(sku)).observe(
                        skuDetailsResult -> launchBillingFlow(activity, sku, skuDetailsResult));
            } else {
                purchaseResult.postValue(new PurchaseResult(getNotReadyResult(), sku, PurchaseState.NONE));
            }
        } else {
            purchaseResult.postValue(new PurchaseResult(operationResult, sku, PurchaseState.NONE));
        }
    }

    /**
     * Same checks as launchBillingFlow, but the flow parameters also name the purchase being
     * replaced, with its token, and the proration mode. All three error results carry the old SKU,
     * so callers can tell which upgrade failed.
     */
    private void launchUpgradeBillingFlow(final Purchase purchase, final int replaceSkusProrationMode, final Activity activity, String sku, SkuDetailsResult skuDetailsResult) {
        if (skuDetailsResult.getResult().getStatusCode() == 0) {
            if (skuDetailsResult.getSkuDetails() != null && !skuDetailsResult.getSkuDetails().isEmpty()) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(skuDetailsResult.getSkuDetails().get(0));
                builder.setOldSku(purchase.getSku(), purchase.getPurchaseToken());
                builder.setReplaceSkusProrationMode(replaceSkusProrationMode);

                BillingFlowParams params = builder.build();
                OperationResult3 billingResult = billingClient.launchBillingFlow(activity, params);

                if (billingResult.getStatusCode() != 0) {
                    PurchaseResult result = new PurchaseResult(billingResult, sku, PurchaseState.NONE);
                    result.setOldSku(purchase.getSku());
                    purchaseResult.postValue(result);
                }
            } else {
                PurchaseResult result = new PurchaseResult(OperationResult3.newBuilder().setStatusCode(6).setMessage("Empty sku details list").build(), sku, PurchaseState.NONE);
                result.setOldSku(purchase.getSku());
                purchaseResult.postValue(result);
            }
        } else {
            PurchaseResult result = new PurchaseResult(skuDetailsResult.getResult(), sku, PurchaseState.NONE);
            result.setOldSku(purchase.getSku());
            purchaseResult.postValue(result);
        }
    }

    /**
     * Upgrade counterpart of startPurchaseFlow. It stores the replaced purchase's SKU in
     * pendingPurchaseToken, so the acknowledged result can report it as oldSku.
     */
    private void startUpgradeFlow(final String sku, final Purchase purchase, final int replaceSkusProrationMode, final Activity activity, OperationResult3 operationResult3) {
        if (operationResult3.getStatusCode() == 0) {
            if (isClientReady()) {
                pendingSku = sku;
                pendingPurchaseToken = purchase.getSku();
                querySkuDetails(BillingClient.SkuType.SUBS, Collections.singletonList(sku)).observe(
                        skuDetailsResult -> launchUpgradeBillingFlow(purchase, replaceSkusProrationMode, activity, sku, skuDetailsResult));
            } else {
                PurchaseResult result = new PurchaseResult(getNotReadyResult(), sku, PurchaseState.NONE);
                result.setOldSku(purchase.getSku());
                purchaseResult.postValue(result);
            }
        } else {
            PurchaseResult result = new PurchaseResult(operationResult3, sku, PurchaseState.NONE);
            result.setOldSku(purchase.getSku());
            purchaseResult.postValue(result);
        }
    }

    /**
     * Last step of queryInventory: it queries owned SUBS purchases and posts one InventoryResult.
     * That result takes its status and purchase list from this query and its SKU details from the
     * earlier step.
     */
    private void buildInventory(SkuDetailsResult inSkuDetailsResult, MainThreadMutableData<InventoryResult> result, PurchaseHistory inAppPurchases) {
        AsyncResult<Purchase.PurchasesResult> purchasesLiveData = queryPurchases(BillingClient.SkuType.SUBS);
        purchasesLiveData.observe(subSList -> {
            InventoryResult inventoryResult = new InventoryResult(subSList.getBillingResult());
            inventoryResult.setSkuDetails(inSkuDetailsResult.getSkuDetails());
            inventoryResult.setPurchases(subSList.getPurchasesList());
            result.postValue(inventoryResult);
        });
    }

    /**
     * Second inventory step. With status 0 it queries SUBS purchase history, which also refreshes
     * the stored history, and then continues in buildInventory; any other status ends the chain
     * with an inventory result that holds only this status.
     */
    private void onSkuDetailsForInventory(MainThreadMutableData<InventoryResult> result, SkuDetailsResult subSkuDetails) {
        if (subSkuDetails.getResult().getStatusCode() == 0) {
            AsyncResult<PurchaseHistory> purchasesHistoryLiveData = queryPurchaseHistory(BillingClient.SkuType.SUBS);
            purchasesHistoryLiveData.observe(inApPurchases -> buildInventory(subSkuDetails, result, inApPurchases));
        } else {
            result.postValue(new InventoryResult(subSkuDetails.getResult()));
        }
    }

    /**
     * First inventory step after connecting. It requests details for every configured sku through
     * queryInventoryForSkus, which also stores them; a failed connection or a client that is not
     * ready ends the chain with a status-only result.
     */
    private void onConnectedForInventory(MainThreadMutableData<InventoryResult> result, OperationResult3 operationResult) {
        if (operationResult.getStatusCode() == 0) {
            if (isClientReady()) {
                AsyncResult<SkuDetailsResult> allSkuDetailsIn = queryInventoryForSkus(BillingClient.SkuType.SUBS, skus);
                allSkuDetailsIn.observe(allSkuDetails -> onSkuDetailsForInventory(result, allSkuDetails));
            } else {
                result.postValue(new InventoryResult(getNotReadyResult()));
            }
        } else {
            result.postValue(new InventoryResult(operationResult));
        }
    }

    /**
     * Database-thread task that inserts one purchase; its return value is discarded, because
     * runDatabaseTask posts null when the task finishes.
     */
    private ConfigValue storePurchase(Purchase purchase) throws Exception {
        localBillingDatabase.purchaseDao().insert(purchase);
        return null;
    }

    /**
     * Final step for a new unacknowledged purchase. On success it posts ACKNOWLEDGED, with the
     * original purchase status, to both purchaseStream and purchaseResult; on failure only
     * purchaseResult gets a PURCHASED result carrying the acknowledge status.
     */
    private void onAcknowledgeResult(OperationResult3 businessResult, PurchaseDetails purchaseDetails, OperationResult3 acknowledgeResult) {
        if (acknowledgeResult.getStatusCode() == 0) {
            PurchaseResult result = new PurchaseResult(businessResult, pendingSku, PurchaseState.ACKNOWLEDGED);
            result.setPurchaseDetails(purchaseDetails);
            result.setOldSku(pendingPurchaseToken);
            purchaseStream.postValue(result);
            purchaseResult.postValue(result);
        } else {
            purchaseResult.postValue(new PurchaseResult(acknowledgeResult, pendingSku, PurchaseState.PURCHASED));
        }
    }

    /**
     * Runs after the purchase has been stored. A PURCHASED purchase that is already acknowledged
     * is reported at once, an unacknowledged one is acknowledged first, and any other purchase
     * state yields a PENDING result.
     */
    private void onPurchaseAcknowledged(Purchase purchase, OperationResult3 businessResult, PurchaseDetails purchaseDetails, Void aVoid) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.isAcknowledged()) {
                PurchaseResult result = new PurchaseResult(businessResult, pendingSku, PurchaseState.ACKNOWLEDGED);
                result.setPurchaseDetails(purchaseDetails);
                result.setOldSku(pendingPurchaseToken);
                purchaseStream.postValue(result);
                purchaseResult.postValue(result);
            } else {
                AsyncResult<OperationResult3> asyncResult = acknowledgePurchase(purchase);
                asyncResult.observe(
                        acknowledgeResult2 -> onAcknowledgeResult(businessResult, purchaseDetails, acknowledgeResult2));
            }
        } else {
            purchaseResult.postValue(new PurchaseResult(businessResult, pendingSku, PurchaseState.PENDING));
        }
    }

    /**
     * Replaces the whole stored history, then posts the result (this runs on the database thread).
     */
    private ConfigValue storePurchaseHistory(List purchases, MainThreadMutableData<PurchaseHistory> result, OperationResult3 operationResult) throws Exception {
        // Records missing from the latest query are no longer kept once this replace finishes.
        localBillingDatabase.purchaseHistoryDao().replaceHistory(purchases);
        // Posted only after the write, so observers of the query result find the database already
        // updated.
        result.postValue(new PurchaseHistory(operationResult, purchases));
        return ConfigValue.INSTANCE;
    }

    /**
     * Status 0 stores the records on the database thread and posts from there; statuses -1 to 3
     * are posted directly; any other status is reported to BillingLog and then posted. For
     * example, status 2 posts at once without logging, status 7 is logged and then posted, and
     * status 0 is posted only after the history write.
     */
    private void handlePurchaseHistory(MainThreadMutableData<PurchaseHistory> result, OperationResult3 operationResult, List purchases) {
        switch (operationResult.getStatusCode()) {
            case -1:
            case 0:
                if (operationResult.getStatusCode() == 0) {
                    runDatabaseTask(() -> storePurchaseHistory(purchases, result, operationResult));
                    break;
                } else {
                    result.postValue(new PurchaseHistory(operationResult, purchases));
                    break;
                }
            case 1:
            case 2:
            case 3:
                result.postValue(new PurchaseHistory(operationResult, purchases));
                break;
            default:
                BillingLog.reportRequestError("QueryHistoryPurchasesAsync", operationResult);
                result.postValue(new PurchaseHistory(operationResult, purchases));
                break;
        }
    }

    /**
     * Runs after the verified purchases have replaced the stored ones. Each PURCHASED but
     * unacknowledged purchase is acknowledged in the background, and a recovery is logged when
     * that succeeds. The posted value is purchasesResult as queried, not the verified list, and it
     * is posted without waiting for those acknowledgements.
     */
    private void handleOwnedPurchases(List<Purchase> ownedPurchases, MainThreadMutableData<Purchase.PurchasesResult> result, Purchase.PurchasesResult purchasesResult, Void aVoid) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                    !purchase.isAcknowledged()) {
                AsyncResult<OperationResult3> asyncResult = acknowledgePurchase(purchase);
                asyncResult.observe(operationResult -> {
                    if (operationResult.getStatusCode() == 0) {
                        BillingLog.reportRecoveredPurchase(purchase);
                    }
                });
            }
        }
        result.postValue(purchasesResult);
    }

    /**
     * Database-thread task; queryPurchases passes it only the purchases that passed signature
     * verification.
     */
    private ConfigValue savePurchases(final List ownedPurchases) throws Exception {
        localBillingDatabase.purchaseDao().replaceAll(ownedPurchases);
        return ConfigValue.INSTANCE;
    }

    /**
     * Replaces the stored details for this SKU type only, then posts the result (this runs on the
     * database thread).
     */
    private ConfigValue saveSkuDetails(final String skuType, SkuDetailsResult skuDetailsResult, final MainThreadMutableData<SkuDetailsResult> finalSkuDetailsResult) throws Exception {
        localBillingDatabase.skuDetailsDao().replaceAll(skuType, skuDetailsResult.getSkuDetails());
        finalSkuDetailsResult.postValue(skuDetailsResult);
        return ConfigValue.INSTANCE;
    }

    /**
     * Status 0 details are stored before they are passed on; a failure goes straight to result and
     * leaves the stored details untouched.
     */
    private void onSkuDetailsLoaded(String skuType, MainThreadMutableData<SkuDetailsResult> result, SkuDetailsResult skuDetailsResult) {
        if (skuDetailsResult.getResult().getStatusCode() == 0) {
            runDatabaseTask(() -> saveSkuDetails(skuType, skuDetailsResult, result));
        } else {
            result.postValue(skuDetailsResult);
        }
    }

    /**
     * After a successful acknowledgement it runs queryPurchases again so the stored purchases pick
     * up the new state; the AsyncResult of that call is not observed. A failure is logged instead.
     * The acknowledge status is posted in both cases.
     */
    private void onAcknowledgeDone(MainThreadMutableData<OperationResult3> result, OperationResult3 acknowledgeResult) {
        if (acknowledgeResult.getStatusCode() == 0) {
            queryPurchases(BillingClient.SkuType.SUBS);
        } else {
            BillingLog.reportRequestError("acknowledgePurchase", acknowledgeResult);
        }
        result.postValue(acknowledgeResult);
    }

    /**
     * Handler to billing updates
     */
    @Override
    public void onPurchasesUpdated(OperationResult3 operationResult, @Nullable List<Purchase> purchases) {
        // Status 0 with purchases handles each purchase; status 1 is posted without logging; any
        // other status is logged and then posted. Every branch labels its result with pendingSku.
        switch (operationResult.getStatusCode()) {
            case 0:
                if (purchases != null && !purchases.isEmpty()) {
                    for (Purchase purchase : purchases) {
                        // A purchase whose signature fails against publicKey is neither stored nor
                        // acknowledged; it posts a status 6 NONE result instead.
                        if (PurchaseSignatureVerifier.verifyPurchase(purchase, publicKey)) {
                            // The SKU details come from the cached value of skuDetailsLiveData.
                            PurchaseDetails purchaseDetails =
                                    new PurchaseDetails(purchase, SkuMapper.findSkuDetails(purchase.getSku(), skuDetailsLiveData.getValue()));
                            // Storing before acknowledging keeps a local record of the purchase
                            // even if the acknowledgement fails later.
                            runDatabaseTask(() -> storePurchase(purchase)).observe(
                                    aVoid -> onPurchaseAcknowledged(purchase, operationResult, purchaseDetails, aVoid));

                        } else {
                            BillingLog.reportUnverifiedPurchase("onPurchasesUpdated", purchase, publicKey);
                            purchaseResult.postValue(new PurchaseResult(OperationResult3.newBuilder().setStatusCode(6).setMessage("Unverified purchase").build(), pendingSku, PurchaseState.NONE));
                        }
                    }
                    // With several purchases, each one posts to the same purchaseResult, so
                    // observers can see more than one value; the count of active purchases is also
                    // logged.
                    if (purchases.size() > 1) {
                        BillingLog.reportMultipleActivePurchases(purchases);
                    }
                } else {
                    // A status 0 callback without purchases is logged as a billing request error
                    // and returned as status 6, so the flow still ends.
                    WizardNavigator.StepPageBuilder localUnknownErrorBillingEvent = WizardNavigator.stepPage();
                    localUnknownErrorBillingEvent.put("detail", "Purchase finished but no purchase item returned");
                    localUnknownErrorBillingEvent.start(BillingEventType.BILLING_REQUEST_ERROR);
                    purchaseResult.postValue(new PurchaseResult(OperationResult3.newBuilder().setStatusCode(6).setMessage("No purchase returned").build(), pendingSku, PurchaseState.NONE));
                }
                break;
            case 1:
                purchaseResult.postValue(new PurchaseResult(operationResult, pendingSku, PurchaseState.NONE));
                break;
            default:
                BillingLog.reportRequestError("onPurchasesUpdated", operationResult);
                purchaseResult.postValue(new PurchaseResult(operationResult, pendingSku, PurchaseState.NONE));
                break;
        }
    }

    /**
     * Acknowledges by purchase token. The result receives the acknowledge status through
     * onAcknowledgeDone or, when the client isn't ready, the not-ready result.
     */
    public AsyncResult<OperationResult3> acknowledgePurchase(@NonNull Purchase purchase) {
        MainThreadMutableData<OperationResult3> result = new MainThreadMutableData<>();
        if (isClientReady()) {
            Purchase2.Builder acknowledgePurchaseParams = Purchase2.builder();
            acknowledgePurchaseParams.setPurchaseToken(purchase.getPurchaseToken());
            final Purchase2 acknowledgePurchaseParams1 = acknowledgePurchaseParams.build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams1,
                    acknowledgeResult -> onAcknowledgeDone(result, acknowledgeResult));
        } else {
            result.postValue(getNotReadyResult());
        }
        return result;
    }

    /**
     * Replaces purchaseResult, connects as caller and continues in startPurchaseFlow. The returned
     * result gets either an early failure or, once the billing UI closes, the values posted by
     * onPurchasesUpdated and the acknowledgement steps.
     */
    @UiThread
    public AsyncResult<PurchaseResult> launchPurchaseFlow(final Activity activity, @NonNull String sku, @Nullable String offerId, @NonNull String caller) {
        purchaseResult = new MainThreadMutableData<>();
        AsyncResult<OperationResult3> startResult = startConnection(caller);
        startResult.observe(clientIsReady -> startPurchaseFlow(sku, activity, clientIsReady));
        return purchaseResult;
    }

    /**
     * Same sequence as launchPurchaseFlow, but it continues in startUpgradeFlow to replace
     * purchase with sku using replaceSkusProrationMode.
     */
    public AsyncResult<PurchaseResult> launchUpgradeFlow(final Activity activity, String sku, final Purchase purchase, final int replaceSkusProrationMode, @Nullable String offerId, @NonNull String caller) {
        purchaseResult = new MainThreadMutableData<>();
        AsyncResult<OperationResult3> startResult = startConnection(caller);
        startResult.observe(clientIsReady -> startUpgradeFlow(sku, purchase, replaceSkusProrationMode, activity, clientIsReady));
        return purchaseResult;
    }

    /**
     * Chains connect, SKU details, purchase history and owned purchases; the step that fails
     * first, or buildInventory at the end, posts the single InventoryResult.
     */
    public AsyncResult<InventoryResult> queryInventory(@NonNull String caller) {
        MainThreadMutableData<InventoryResult> result = new MainThreadMutableData<>();
        AsyncResult<OperationResult3> startResult = startConnection(caller);
        startResult.observe(startSStatus -> onConnectedForInventory(result, startSStatus));
        return result;
    }

    /**
     * Start the billing connection. Even if it is already started, the connection listener is properly invoked.
     * The connection failed when one of these callbacks returns an unsuccessful operation status
     *
     * @param caller source of library usage (name of billing SDK user for example)
     */
    @MainThread
    public AsyncResult<OperationResult3> startConnection(@NonNull final String caller) {
        // Each call queues its own result under caller before any check. That entry keeps the
        // caller counted for releaseConnection even when the client is already ready.
        MainThreadMutableData<OperationResult3> result = new MainThreadMutableData<>();
        List<MainThreadMutableData<OperationResult3>> callbacks = pendingCallbacks.get(caller);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(result);
        pendingCallbacks.put(caller, callbacks);

        // Created lazily, and created again after releaseConnection has set it to null.
        if (billingClient == null) {
            createBillingClient();
        }

        if (!billingClient.isReady()) {
            // While an attempt is running, further callers only wait in pendingCallbacks and are
            // answered by that attempt's onSuccess.
            if (!connecting) {
                connecting = true;

                billingClient.startConnection(new CompletionCallback() {

                    // Drops the internal reconnect caller once its connection result arrives,
                    // whatever the status, so releaseConnection can end the client if no other
                    // caller remains.
                    private void reconnect(OperationResult3 billingResult) {
                        releaseConnection("RECONNECT_CLIENT_INTERNAL");
                    }

                    @Override
                    public void onSuccess(@NonNull OperationResult3 operationResult) {
                        // Cleared first so a later startConnection can start a new attempt.
                        connecting = false;

                        // Iterates over a copy of the key set, so changes to the map during the
                        // loop don't disturb iteration; each list is emptied from the front, and
                        // each waiter is answered once.
                        for (String key : new HashSet<>(pendingCallbacks.keySet())) {
                            List<MainThreadMutableData<OperationResult3>> pendingCallbacksForCaller = pendingCallbacks.get(key);
                            while (pendingCallbacksForCaller != null && !pendingCallbacksForCaller.isEmpty()) {
                                MainThreadMutableData<OperationResult3> callbackLiveData = pendingCallbacksForCaller.remove(0);
                                if (callbackLiveData != null) {
                                    callbackLiveData.postValue(operationResult);
                                }
                            }
                        }

                        // After a failed connection all caller entries are dropped, so a later
                        // releaseConnection finds the map empty and ends the client. After success
                        // the emptied lists stay, which keeps their callers registered.
                        if (operationResult.getStatusCode() != BillingClient.BillingResponseCode.OK) {
                            pendingCallbacks.clear();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // connecting is still true at this point, so this nested call only queues
                        // an internal waiter and starts no new attempt; that waiter is answered
                        // only by a later onSuccess.
                        AsyncResult<OperationResult3> result = startConnection("RECONNECT_CLIENT_INTERNAL");
                        result.observe(this::reconnect);
                    }
                });
            }
        } else {
            // Already connected: the caller is answered at once with an OK status, without any
            // callback from the client.
            OperationResult3.Builder resultBuilder = OperationResult3.newBuilder();
            resultBuilder.setStatusCode(BillingClient.BillingResponseCode.OK);
            result.postValue(resultBuilder.build());
        }
        return result;
    }

    /**
     * Release connection when you are finished (destroy Activity, ...)
     *
     * @param caller source of library usage (name of billing SDK user for example)
     */
    @UiThread
    public void releaseConnection(@NonNull final String caller) {
        // Removes only this caller's entry. The client is ended and dropped only when no caller
        // key remains, and connecting is reset then so the next startConnection starts fresh.
        pendingCallbacks.remove(caller);

        if (billingClient != null && pendingCallbacks.isEmpty()) {
            billingClient.endConnection();
            billingClient = null;
            connecting = false;
        }
    }

    public final OperationResult3 getNotReadyResult() { return notReadyResult; }

    public LiveData<List<PurchaseHistoryRecord>> getPurchaseHistoryLiveData() {
        return purchaseHistoryLiveData;
    }

    public LiveValue<PurchaseResult> getPurchaseStream() {
        return purchaseStream;
    }

    /**
     * Does not connect by itself; unless a connection is already ready, the result is the
     * not-ready status with a null list.
     */
    @UiThread
    public final AsyncResult<PurchaseHistory> queryPurchaseHistory(final String skuType) {
        MainThreadMutableData<PurchaseHistory> result = new MainThreadMutableData<>();
        if (isClientReady()) {
            billingClient.queryPurchaseHistoryAsync(skuType, (operationResult, purchases) ->
                    handlePurchaseHistory(result, operationResult, purchases));
        } else {
            result.postValue(new PurchaseHistory(getNotReadyResult(), null));
        }
        return result;
    }

    /**
     * Synchronous query. With status 0 the purchases are signature-checked, the verified ones
     * replace the stored purchases on the database thread, and only then is the result posted. For
     * example, three purchases with one bad signature store two, log one, and acknowledge any
     * unacknowledged purchase among the two.
     */
    @UiThread
    public final AsyncResult<Purchase.PurchasesResult> queryPurchases(String skuType) {
        MainThreadMutableData<Purchase.PurchasesResult> result = new MainThreadMutableData<>();
        if (isClientReady()) {
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(skuType);
            switch (purchasesResult.getResponseCode()) {
                case -1:
                case 0:
                    // -1 shares the case with 0 but skips verification and storage.
                    if (purchasesResult.getResponseCode() == 0) {
                        final List<Purchase> validPurchases = new ArrayList<>();
                        for (Purchase purchase : purchasesResult.getPurchasesList()) {
                            if (PurchaseSignatureVerifier.verifyPurchase(purchase, publicKey)) {
                                validPurchases.add(purchase);
                            } else {
                                BillingLog.reportUnverifiedPurchase("QueryPurchase", purchase, publicKey);
                            }
                        }
                        AsyncResult<Void> asyncResult = runDatabaseTask(() -> savePurchases(validPurchases));
                        asyncResult.observe(
                                aVoid -> handleOwnedPurchases(validPurchases, result, purchasesResult, aVoid));


                    } else {
                        result.postValue(purchasesResult);
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    result.postValue(purchasesResult);
                    break;
                default:
                    BillingLog.reportRequestError("QueryPurchases", purchasesResult.getBillingResult());
                    result.postValue(purchasesResult);
                    break;
            }
        } else {
            result.postValue(new Purchase.PurchasesResult(getNotReadyResult(), null));
        }
        return result;
    }

    public LiveData<List<SkuDetails>> getSkuDetailsLiveData() {
        return skuDetailsLiveData;
    }

    /**
     * Like querySkuDetails, but details with status 0 are stored under skuType before they are
     * posted.
     */
    public final AsyncResult<SkuDetailsResult> queryInventoryForSkus(final String skuType, List<String> skus) {
        MainThreadMutableData<SkuDetailsResult> result = new MainThreadMutableData<>();
        AsyncResult<SkuDetailsResult> skuDetailsResult = querySkuDetails(skuType, skus);
        skuDetailsResult.observe(
                skuDetailsResult2 -> onSkuDetailsLoaded(skuType, result, skuDetailsResult2));
        return result;
    }

    public LiveData<List<Purchase>> getPurchasesLiveData() {
        return purchasesLiveData;
    }

    /**
     * Without a ready client it posts the not-ready result with a null list. Otherwise the details
     * callback posts the result, and any code other than -1, 0, 1 or 2 is reported to BillingLog
     * first.
     */
    @UiThread
    public final AsyncResult<SkuDetailsResult> querySkuDetails(final String skuType, final List<String> skuList) {
        MainThreadMutableData<SkuDetailsResult> result = new MainThreadMutableData<>();
        if (isClientReady()) {
            SkuDetailsParams.Builder inAppParams = SkuDetailsParams.newBuilder();
            inAppParams.setSkuType(skuType);
            inAppParams.setSkusList(skuList);

            final SkuDetailsParams queryParams = inAppParams.build();

            billingClient.querySkuDetailsAsync(queryParams,
                    (operationResult, skuDetailsList) -> {
                        switch (operationResult.getStatusCode()) {
                            case -1:
                            case 1:
                            case 2:
                                result.postValue(new SkuDetailsResult(operationResult, skuDetailsList));
                                break;
                            case 0:
                                result.setValue(new SkuDetailsResult(operationResult, skuDetailsList));
                                break;
                            default:
                                BillingLog.reportRequestError("Query SkuDetailsAsync", operationResult);
                                result.postValue(new SkuDetailsResult(operationResult, skuDetailsList));
                                break;
                        }
                    });
        } else {
            result.postValue(new SkuDetailsResult(getNotReadyResult(), null));
        }
        return result;
    }

    /**
     * Enables pending purchases and registers this manager as the purchase listener, so purchase
     * outcomes reach onPurchasesUpdated; it does not connect.
     */
    public void createBillingClient() {
        BillingClient.Builder billingClientBuilder = BillingClient.newBuilder(context);
        billingClientBuilder.enablePendingPurchases();
        billingClientBuilder.setListener(this);
        billingClient = billingClientBuilder.build();
    }

    /**
     * Runs task on the TaskScheduler2 service and posts null when it finishes; observers use the
     * arrival, not the value.
     */
    public final AsyncResult<Void> runDatabaseTask(Callable<ConfigValue> task) {
        MainThreadMutableData<Void> resultSafe = new MainThreadMutableData<>();
        OperationTask.Builder<ConfigValue>
                loadPurchases = new OperationTask.Builder<>();
        loadPurchases.setTask(task);
        loadPurchases.setResultListener(aVoid -> resultSafe.postValue(null));

        // The scheduler is looked up through getViewModel2, so it must be available from this
        // component's features.
        TaskScheduler2 appThreads =
                getViewModel2(TaskScheduler2.class);
        appThreads.submit(logger, loadPurchases);

        return resultSafe;
    }

    /**
     * Opens the database singleton and wires the three LiveData fields to its queries; run it
     * before purchases are stored or the LiveData getters are used.
     */
    public void initLiveData() {
        localBillingDatabase = LocalBillingDatabase.getInstance(context);
        purchaseHistoryLiveData = localBillingDatabase.purchaseHistoryDao().observeHistory();
        skuDetailsLiveData = localBillingDatabase.skuDetailsDao().getAll();
        purchasesLiveData = localBillingDatabase.purchaseDao().getPurchases(publicKey);
    }

    public final boolean isClientReady() {
        return billingClient != null && billingClient.isReady();
    }

    /**
     * The five component accessors below delegate to ComponentAccessKt with this object;
     * runDatabaseTask finds its TaskScheduler2 this way.
     */
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> serviceType) {
        return (T) ComponentAccessKt.getFeature(this, serviceType);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> objectType) {
        return (T) ComponentAccessKt.getComponent(this, objectType);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> interfaceType) {
        return (T) ComponentAccessKt.getModule(this, interfaceType);
    }
}
