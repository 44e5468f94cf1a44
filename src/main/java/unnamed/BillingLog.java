package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class BillingLog {
	public static void reportUnverifiedPurchase(String requestName, Purchase purchase, String purchaseKey) {
		// The flag only shows whether the given key checks out against the sample signature; this
		// purchase itself is never passed in.
		boolean verified = PurchaseVerifier.verifySampleSignature(PurchaseVerifier.parsePublicKey(purchaseKey));

		Analytics2.ErrorEventBuilder event = Analytics2.errorEvent();
		event.addParam("fromRequest", requestName);
		event.addParam("sku", String.valueOf(purchase.getSku()));
		event.addParam("orderId", purchase.getOrderId());
		event.addParam("fakePurchaseVerified", String.valueOf(verified));
		event.log(BillingEventType.BILLING_UNVERIFIED_PURCHASE);
	}

	public static void reportRequestError(String requestName, BillingError error) {
		Analytics2.ErrorEventBuilder event = Analytics2.errorEvent();
		event.addParam("fromRequest", requestName);
		event.addParam("errorCode", String.valueOf(error.getStatusCode()));
		event.addParam("debugMessage", error.getMessage());
		event.log(BillingEventType.BILLING_REQUEST_ERROR);
	}

	public static void reportMultipleActivePurchases(List<Purchase> purchases) {
		String values = "";
		// Each purchase adds "[sku,orderId],", so two purchases give "[sku1,order1],[sku2,order2]," with a
		// trailing comma; an empty list logs "".
		for (Purchase purchase : purchases) {
			values += "[" + purchase.getSku() + "," + purchase.getOrderId() + "],";
		}
		Analytics2.ErrorEventBuilder event = Analytics2.errorEvent();
		event.addParam("purchases", values);
		event.log(BillingEventType.MULTIPLE_ACTIVE_PURCHASES);
	}

	public static void reportRecoveredPurchase(Purchase purchase) {
		// Unlike the other reports, this logs a plain event, not an error event.
		Analytics2.EventBuilder event = Analytics2.event();
		event.addParam("recoveredPurchase", purchase.getOrderId());
		event.log(PurchaseEventType.UNACKNOWLEDGED_PURCHASE_RECOVERED);
	}
}
