/*
 * Receives billing broadcasts, reads a result code and a purchase list from each intent, and
 * passes both to the listener. register and unregister act on the receiver obtained from the
 * holder, with the registered flag guarding against double registration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public final PurchaseResultListener listener;
    public final BillingReceiverHolder receiverHolder;
    /**
     * True between a register call and the next unregister call. unregister while false only logs
     * a warning.
     */
    public boolean registered;

    public BillingBroadcastReceiver(BillingReceiverHolder receiverHolder, PurchaseResultListener listener) {
        this.receiverHolder = receiverHolder;
        this.listener = listener;
    }

    public static PurchaseResultListener getListener(BillingBroadcastReceiver receiver) {
        return receiver.listener;
    }

    public final void unregister(Context context) {
        if (this.registered) {
            // The receiver unregistered is the one the holder returns, the same one register
            // registered.
            context.unregisterReceiver(BillingReceiverHolder.getReceiver(this.receiverHolder));
            this.registered = false;
            return;
        }
        BillingUtils.logWarning("BillingBroadcastManager", "Receiver is not registered.");
    }

    public final void register(Context context, IntentFilter intentFilter) {
        // Repeated register calls while registered are ignored, including ones with a different
        // filter.
        if (!this.registered) {
            context.registerReceiver(BillingReceiverHolder.getReceiver(this.receiverHolder), intentFilter);
            this.registered = true;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Result code and purchases both come from the same intent, the purchases from its extras
        // bundle.
        OperationResult3 responseCode = BillingUtils.getResult(intent, "BillingBroadcastManager");
        List<Purchase> purchases = BillingUtils.getPurchases(intent.getExtras());
        this.listener.onPurchasesUpdated(responseCode, purchases);
    }

    /**
     * The marker argument is not used; construction is the same as with the two-argument
     * constructor.
     */
    public BillingBroadcastReceiver(BillingReceiverHolder holder, PurchaseResultListener resultListener, AccessMarker marker) {
        this(holder, resultListener);
    }
}
