/*
 * Callable that captures one purchase request. When called, it calls getBuyIntent on the client
 * obtained from the owning BillingManager. It passes the request code, the app package name from
 * the manager's context, the product SKU, the account id, a value taken from the flow params, and
 * the extras bundle. Any exception from the client propagates to whoever runs the call.
 */
package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class PurchaseCall implements Callable {
    public final Bundle extras;
    public final BillingFlowParams flowParams;
    public final String accountId;
    public final SkuDetails skuDetails;
    public final int requestCode;
    public final BillingManager owner;

    public PurchaseCall(BillingManager owner, int requestCode, SkuDetails skuDetails, String accountId,
            BillingFlowParams flowParams, Bundle extras) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.skuDetails = skuDetails;
        this.accountId = accountId;
        this.flowParams = flowParams;
        this.extras = extras;
    }

    @Override
    public final Object call()
            throws Exception {
        return BillingManager.getClient(this.owner).getBuyIntent(this.requestCode,
                BillingManager.getContext(this.owner).getPackageName(),
                this.skuDetails.getSku(),
                this.accountId,
                this.flowParams.q(),
                this.extras);
    }
}
