package unnamed;

/**
 * Promo code flow, licence key branch: PromoCodeActivationStep has already requested the licence
 * key activation for a code in the licence key form; this step shows the waiting page and finishes
 * with that activation's result (-1 activated, -2 failed with the server result as data).
 */
public class PromoCodeResultStep extends BaseActivationStep {

    /**
     * Starts no activation of its own: the request went out with the entered key.
     */
    @Override
    public void startFrontendActivation() {
        logStep(PAGE_ID);
    }

    @Override
    public ValueHolder2 getActivationWay() {
        return LicenseActivationTypes.LICENSE_KEY_ACTIVATION;
    }
}
