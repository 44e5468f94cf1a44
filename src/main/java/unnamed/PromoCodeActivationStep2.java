package unnamed;

/**
 * Promo code flow: the activation that follows the entered promo code (-1 activated, -2 failed).
 * PromoCodeManager.setReferralCode has already requested it with the code; this step shows the
 * waiting page and finishes with that activation's result.
 */
public class PromoCodeActivationStep2 extends BaseActivationStep {

    /**
     * Starts no activation of its own: the request went out with the entered code.
     */
    @Override
    public void startFrontendActivation() {
        logStep(PAGE_ID);
    }
}
