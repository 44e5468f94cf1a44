/*
 * Checks a Play Billing purchase in two passes: its original JSON must verify against the given
 * Base64 RSA public key with SHA1withRSA, and the same key must not verify a fixed sample
 * purchase. Parsing and verification turn any exception into a logged null or false, so callers
 * see only a boolean.
 */
package unnamed;

import android.util.Base64;

import com.android.billingclient.api.Purchase;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies purchase signatures with an RSA public key.
 */
public class PurchaseSignatureVerifier {

	/**
	 * Expects Base64 without line wrapping over an X.509 encoded key; bad Base64 or bad key data
	 * is logged and gives null.
	 */
	public static PublicKey parsePublicKey(String encodedPublicKey) {
		try {
			byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.NO_WRAP);

			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		} catch (Exception e) {
			Logger3.error(PurchaseSignatureVerifier.class, "${9}", e);
			return null;
		}
	}

	public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(publicKey);
			// getBytes uses the platform default charset, so the data must encode to the same
			// bytes that were signed.
			sig.update(signedData.getBytes());
			if (sig.verify(Base64.decode(signature, Base64.NO_WRAP))) {
				return true;
			}

		} catch (Exception e) {
			Logger3.error(PurchaseSignatureVerifier.class, "${10}", e);
		}
		return false;
	}

	public static boolean verifySampleSignature(PublicKey pk) {
		final String signedData = "{\"orderId\":\"GPA.0000-0000-0000-00000\"," +
				"\"packageName\":\"com.example.app\"," +
				"\"productId\":\"example.gp.oneyear.special\"," +
				"\"purchaseTime\":1488385391041," +
				"\"purchaseState\":0," +
				"\"developerPayload\":\"deviceId:DEVICE_ID_PLACEHOLDER, accountId:ACCOUNT_ID_PLACEHOLDER, licenceInterval:365\"," +
				"\"purchaseToken\":\"PURCHASE_TOKEN_PLACEHOLDER\"}"
				;
		final String signature = "JQYVAZ5lQV1Gw4bmxRasQ2EcQ32vcBLFh2WokkOlrNHYgj81rVJU7238vka/4GHNFvF+vioK4t3UMQwBl+KJzewXZLLF+Da2SJgTGN42+tAo/1dvg9tHMr3BaLJQyQwn1H/nE1lxFPMliCpyPesRFmiDzSzcs4bF58bl5FXDvdn9TpqpQAOKW4F0BSznETKAISb0Uf/XPFKJlebDMwwH+lxgBp6z7b8njwiBICmiut8WoYP3bQh+XonC4jUlS3nSplG+FjzmnBYzfydCTnGLVJq09TqxVUSqYAJxb8Nc1qpHrtZfWcjj2PEZy1vZMxmxDVfG5QLStyY1IA+BtmYKfw";

		boolean samplePurchaseVerified = PurchaseSignatureVerifier.verifySignature(pk, signedData, signature);

		return samplePurchaseVerified;
	}

	public static boolean verifyPurchase(Purchase purchase, String publicKey) {

		// A failed parse gives null here; verifySignature then ends in its catch and returns
		// false, so a bad key rejects the purchase.
		PublicKey pk = PurchaseSignatureVerifier.parsePublicKey(publicKey);

		if (!PurchaseSignatureVerifier.verifySignature(pk, purchase.getOriginalJson(), purchase.getSignature())) {
			return false;
		}

		// a key that also verifies the known sample purchase is rejected
		if (PurchaseSignatureVerifier.verifySampleSignature(pk))
		{
			return false;
		}

		return true;
	}
}
