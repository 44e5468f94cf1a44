package unnamed;

import com.android.billingclient.api.BillingClient;

/**
 * Billing results the billing client hands to its listeners when a request to the billing service
 * fails before the service answers.
 */
public final class BillingResults {
    /**
     * The billing service did not answer in time.
     */
    public static final OperationResult3 SERVICE_TIMEOUT = OperationResult3.newBuilder()
            .setStatusCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT)
            .setMessage("Timeout communicating with service.")
            .build();

    private BillingResults() {
    }
}
