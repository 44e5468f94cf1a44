/*
 * Billing view model that covers every known subscription id for one purchase token. It adds
 * checks that search its purchase history for particular yearly products.
 */
package unnamed;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public class PlaySubscriptionState extends BillingViewModel {
    public PlaySubscriptionState(String purchaseToken) {
        super(SubscriptionIds.getAllSubscriptions(), purchaseToken);
    }

    public boolean isSpecialYearlyMissing() {
        return SkuMapper.findPurchaseHistoryRecord("eset.gp.subscription.yearly.special", getPurchaseHistory().getValue()) == null;
    }

    public boolean hasNoEmsOrEisYearly() {
        final List<PurchaseHistoryRecord> value = getPurchaseHistory().getValue();
        // True only when neither the ems nor the eis yearly record is in the same history list.
        return SkuMapper.findPurchaseHistoryRecord("eset.gp.subscription.yearly.ems", value) == null &&
                SkuMapper.findPurchaseHistoryRecord("eset.gp.subscription.yearly.eis", value) == null;
    }
}
