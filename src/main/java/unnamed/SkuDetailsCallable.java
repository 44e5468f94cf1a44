/*
 * Callable that queries SKU details for one type, SKU list and package through BillingHelper, then
 * passes a SkuReportTask holding this object and the result to BillingHelper.dispatch.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsCallable implements Callable {
   public final String skuType;
   public final List skus;
   public final BillingHelper billing;
   public final String packageName;
   public final SkuCallback callback;

   public SkuDetailsCallable(BillingHelper billing, String skuType, List skus, String packageName, SkuCallback callback) {
      this.billing = billing;
      this.skuType = skuType;
      this.skus = skus;
      this.packageName = packageName;
      this.callback = callback;
   }

   @Override
   public final Object call() throws Exception {
      // The query runs on whichever thread calls call(), before the report task is dispatched.
      SkuDetails.SkuDetailsResult result = this.billing.querySkuDetails(this.skuType, this.skus, this.packageName);
      BillingHelper.dispatch(this.billing, new SkuReportTask(this, result));
      // The result travels only through the dispatched task; the Callable itself always returns
      // null.
      return null;
   }
}
