/*
 * A Runnable that copies the response code and debug message from a SKU details result into a
 * newly built billing result. It then passes that result and the SKU list to the owner's callback.
 * The callback is read from the owner when the task runs, not when it is constructed.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

public final class SkuReportTask implements Runnable {
    public final SkuDetailsCallable owner;
    public final SkuDetails.SkuDetailsResult skuDetails;

    public SkuReportTask(SkuDetailsCallable owner, SkuDetails.SkuDetailsResult skuDetails) {
        this.owner = owner;
        this.skuDetails = skuDetails;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SkuDetailsListener callback = owner.callback;
        BillingResultBuilder.Builder builder = BillingResultBuilder.newBuilder();
        builder.setResponseCode(skuDetails.getResponseCode());
        builder.setDebugMessage(skuDetails.getDebugMessage());
        callback.onSkuDetails(builder.build(), skuDetails.getSkuDetailsList());
    }
}
