/*
 * Holds a list of Play Billing purchase history records.
 */
package unnamed;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public class PurchaseHistory {
    public List<PurchaseHistoryRecord> records;

    /**
     * The operation argument is not kept, and the list is stored by reference, so later changes to
     * it show through records.
     */
    public PurchaseHistory(OperationResult3 operation, List<PurchaseHistoryRecord> list) {
        records = list;
    }
}
