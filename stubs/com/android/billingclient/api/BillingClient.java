// Stand-in for com.android.billingclient.api.BillingClient of Google Play billing. Billing is a Play
// service and is not rebuilt: this client connects at once and answers from an empty Play account,
// so nothing is bought (no purchases, no history, no products) and every purchase flow ends unpaid
// (USER_CANCELED). Only a test's own call (addTestPurchase, addTestSkuDetails) puts something in
// the account. Answers reach the listeners on the main thread, as from the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CompletionCallback;
import unnamed.OperationResult3;
import unnamed.Purchase2;
import unnamed.PurchaseHistoryListener;
import unnamed.PurchaseResultListener;

public class BillingClient {
    /** Owned purchases of the Play account by SKU type; empty unless a test adds one. */
    private static final Map<String, List<Purchase>> OWNED = new HashMap<>();
    /** Purchase history by SKU type; each purchase a test adds is also in the history. */
    private static final Map<String, List<PurchaseHistoryRecord>> HISTORY = new HashMap<>();
    /** Products the store offers; none unless a test adds them. */
    private static final List<SkuDetails> PRODUCTS = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchaseResultListener listener;
    private boolean ready;

    private BillingClient(PurchaseResultListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    /** Test use only: the Play account owns this purchase (unpaid stays the default). */
    @VisibleForTesting
    public static synchronized void addTestPurchase(String skuType, Purchase purchase) {
        try {
            listOf(HISTORY, skuType).add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        listOf(OWNED, skuType).add(purchase);
    }

    /** Test use only: the store offers this product. */
    @VisibleForTesting
    public static synchronized void addTestSkuDetails(SkuDetails skuDetails) {
        PRODUCTS.add(skuDetails);
    }

    /** Test use only: empties the Play account and the store again. */
    @VisibleForTesting
    public static synchronized void clearTestData() {
        OWNED.clear();
        HISTORY.clear();
        PRODUCTS.clear();
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String skuType) {
        List<T> list = map.get(skuType);
        if (list == null) {
            list = new ArrayList<>();
            map.put(skuType, list);
        }
        return list;
    }

    private static OperationResult3 result(int responseCode, String message) {
        return OperationResult3.newBuilder().setStatusCode(responseCode).setMessage(message).build();
    }

    private static OperationResult3 disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected");
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(@NonNull CompletionCallback callback) {
        ready = true;
        mainHandler.post(() -> callback.onSuccess(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Nothing can be paid here: the flow opens (OK) and then reports USER_CANCELED with no purchase.
     */
    public OperationResult3 launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        if (params.getSkuDetails() == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "SkuDetails must be set");
        }
        mainHandler.post(() -> listener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "No Play Store to pay in"), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(@NonNull Purchase2 params, @NonNull AcknowledgePurchaseResponseListener responseListener) {
        OperationResult3 answer = ready ? acknowledge(params.getPurchaseToken()) : disconnected();
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    private static synchronized OperationResult3 acknowledge(String purchaseToken) {
        for (List<Purchase> purchases : OWNED.values()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    purchase.setAcknowledged();
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user");
    }

    public Purchase.PurchasesResult queryPurchases(@NonNull String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>(listOf(OWNED, skuType)));
        }
    }

    public void queryPurchaseHistoryAsync(@NonNull String skuType, @NonNull PurchaseHistoryListener responseListener) {
        if (!ready) {
            mainHandler.post(() -> responseListener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        List<PurchaseHistoryRecord> records;
        synchronized (BillingClient.class) {
            records = new ArrayList<>(listOf(HISTORY, skuType));
        }
        mainHandler.post(() -> responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records));
    }

    public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull SkuDetailsResponseListener responseListener) {
        if (!ready) {
            mainHandler.post(() -> responseListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails details : PRODUCTS) {
                if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                    found.add(details);
                }
            }
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public static class Builder {
        private PurchaseResultListener listener;

        private Builder() {
        }

        /** Pending purchases need no switch here: the stand-in never makes one. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(@NonNull PurchaseResultListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A purchases listener is required");
            }
            return new BillingClient(listener);
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
