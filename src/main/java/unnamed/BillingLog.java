/*
 * Static helpers that report billing problems as analytics events: each builds a page builder from
 * WizardNavigator, puts text key-value fields, then calls start with an event type. A new builder
 * is created per call, so the methods share no state.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class BillingLog {
	public static void reportUnverifiedPurchase(String requestName, Purchase purchase, String purchaseKey) {
		// The reported flag comes from checking a sample signature against the parsed key, not
		// from the purchase's own data.
		boolean verified = PurchaseSignatureVerifier.verifySampleSignature(PurchaseSignatureVerifier.parsePublicKey(purchaseKey));

		WizardNavigator.StepPageBuilder event = WizardNavigator.stepPage();
		event.put("fromRequest", requestName);
		event.put("sku", String.valueOf(purchase.getSku()));
		event.put("orderId", purchase.getOrderId());
		event.put("fakePurchaseVerified", String.valueOf(verified));
		event.start(BillingEventType.BILLING_UNVERIFIED_PURCHASE);
	}

	public static void reportRequestError(String requestName, OperationResult3 error) {
		WizardNavigator.StepPageBuilder event = WizardNavigator.stepPage();
		event.put("fromRequest", requestName);
		// The numeric status code is converted to text, like the other numeric and boolean fields
		// in this class.
		event.put("errorCode", String.valueOf(error.getStatusCode()));
		event.put("debugMessage", error.getMessage());
		event.start(BillingEventType.BILLING_REQUEST_ERROR);
	}

	public static void reportMultipleActivePurchases(List<Purchase> purchases) {
		String values = "";
		// Each purchase adds "[sku,orderId],", so two purchases give "[sku1,order1],[sku2,order2]," with a
		// trailing comma; an empty list logs "".
		for (Purchase purchase : purchases) {
			values += "[" + purchase.getSku() + "," + purchase.getOrderId() + "],";
		}
		WizardNavigator.StepPageBuilder event = WizardNavigator.stepPage();
		event.put("purchases", values);
		event.start(BillingEventType.MULTIPLE_ACTIVE_PURCHASES);
	}

	public static void reportRecoveredPurchase(Purchase purchase) {
		// Unlike the other reports, this one uses the wizard page builder and a PurchaseEventType.
		WizardNavigator.WizardPageBuilder event = WizardNavigator.wizardPage();
		event.put("recoveredPurchase", purchase.getOrderId());
		event.start(PurchaseEventType.UNACKNOWLEDGED_PURCHASE_RECOVERED);
	}
}
