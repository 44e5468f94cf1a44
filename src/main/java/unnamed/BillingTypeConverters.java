/*
 * Converts billing library objects to and from strings for Room storage. SkuDetails is stored as
 * its original JSON, while Purchase and PurchaseHistoryRecord are stored as original JSON, a '|'
 * and the signature, which the readers split apart again. A reader that hits a JSONException logs
 * it and returns null.
 */
package unnamed;

import androidx.room.TypeConverter;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;

public class BillingTypeConverters {

    @TypeConverter
    public static SkuDetails skuDetailsFromString(String skuJson) {
        SkuDetails skuDetails;
        try {
            skuDetails = new SkuDetails(skuJson);
        }
        catch (JSONException e) {
            Logger3.error(BillingTypeConverters.class, "${26}", e);
            skuDetails = null;
        }
        return skuDetails;
    }

    @TypeConverter
    public static Purchase purchaseFromString(String json) {
        Purchase purchase;
        try {
            // split takes a regex, so the pipe is escaped; for example "{…}|sig" gives data "{…}"
            // and signature "sig". Only JSONException is caught, so input without a '|' makes
            // jsonPair[1] throw ArrayIndexOutOfBoundsException out of the converter.
            String[] jsonPair = json.split("\\|");
            String data = jsonPair[0];
            String signature = jsonPair[1];
            purchase = new Purchase(data, signature);
        }
        catch (JSONException e) {
            Logger3.error(BillingTypeConverters.class, "${27}", e);
            purchase = null;
        }
        return purchase;
    }

    @TypeConverter
    public static PurchaseHistoryRecord purchaseHistoryRecordFromString(String json) {
        PurchaseHistoryRecord purchase;
        try {
            // Same split as purchaseFromString, with the same result for input that lacks a '|'.
            String[] jsonPair = json.split("\\|");
            String data = jsonPair[0];
            String signature = jsonPair[1];
            purchase = new PurchaseHistoryRecord(data, signature);
        }
        catch (JSONException e) {
            Logger3.error(BillingTypeConverters.class, "${28}", e);
            purchase = null;
        }
        return purchase;
    }

    @TypeConverter
    public static String skuDetailsToString(SkuDetails skuDetails) {
        return skuDetails.getOriginalJson(); // original skuDetailsJson
    }

    @TypeConverter
    public static String purchaseToString(Purchase purchase) {
        // The writers must keep this order and separator to match the readers' split.
        return purchase.getOriginalJson() + "|" + purchase.getSignature(); // original json and signature
    }


    @TypeConverter
    public static String purchaseHistoryRecordToString(PurchaseHistoryRecord purchase) {
        return purchase.getOriginalJson() + "|" + purchase.getSignature(); // original json and signature
    }
}
