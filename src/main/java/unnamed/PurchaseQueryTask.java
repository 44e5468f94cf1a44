/*
 * Callable that asks the billing service, obtained from a BillingConnection, for a buy intent for
 * one SKU.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class PurchaseQueryTask implements Callable {
    public final BillingConnection billing;
    public final SkuDetails skuDetails;
    public final String developerPayload;

    public PurchaseQueryTask(BillingConnection billing, SkuDetails skuDetails, String developerPayload) {
        this.billing = billing;
        this.skuDetails = skuDetails;
        this.developerPayload = developerPayload;
    }

    @Override
    public final Object call() throws Exception {
        // Passes 3, the package name taken from the connection's context, the SKU, the developer
        // payload and null. The raw result is returned as Object, and any exception propagates to
        // whoever runs call().
        return BillingConnection.getService(billing).getBuyIntent(3,
                BillingConnection.getContext(billing).getPackageName(),
                skuDetails.getSku(),
                developerPayload,
                null);
    }
}
