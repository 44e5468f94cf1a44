package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the billing result and the purchases out of what the billing service sends.
 */
public final class BillingUtils {
    /**
     * Response code of a result that could not be read; the billing library's ERROR.
     */
    private static final int ERROR = 6;

    private BillingUtils() {
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * The result carries the intent's "RESPONSE_CODE" and "DEBUG_MESSAGE" extras. An intent
     * without extras, or without an int response code, gives ERROR.
     */
    public static OperationResult3 getResult(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            logWarning(tag, "Got an intent without extras");
            return OperationResult3.newBuilder().setStatusCode(ERROR).setMessage("An internal error occurred.").build();
        }
        Object responseCode = extras.get("RESPONSE_CODE");
        int code;
        if (responseCode instanceof Integer) {
            code = (Integer) responseCode;
        } else {
            logWarning(tag, "Unexpected response code: " + responseCode);
            code = ERROR;
        }
        String message = extras.getString("DEBUG_MESSAGE");
        return OperationResult3.newBuilder().setStatusCode(code).setMessage(message == null ? "" : message).build();
    }

    /**
     * Pairs the "INAPP_PURCHASE_DATA_LIST" entries with the "INAPP_DATA_SIGNATURE_LIST" entries.
     * Null when either list is missing; an entry whose data is not valid JSON is left out.
     */
    public static List<Purchase> getPurchases(Bundle extras) {
        if (extras == null) {
            return null;
        }
        List<String> purchaseData = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (purchaseData == null || signatures == null) {
            logWarning("BillingUtils", "Couldn't find purchase lists");
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < purchaseData.size() && i < signatures.size(); i++) {
            try {
                purchases.add(new Purchase(purchaseData.get(i), signatures.get(i)));
            } catch (JSONException e) {
                logWarning("BillingUtils", "Got an exception trying to decode the purchase: " + e);
            }
        }
        return purchases;
    }
}
