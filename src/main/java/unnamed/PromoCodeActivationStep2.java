package unnamed;

/**
 * Promo code flow: the activation that follows the entered promo code (-1 activated, -2 failed).
 * It activates as every activation step does, with the code handed on from the previous step.
 */
public class PromoCodeActivationStep2 extends BaseActivationStep {

    @Override
    public void startActivation(ActivationType activationType, PageConfig activationParams, ActivationEvent activationEvent) {
        activationEvent.setOrigin("Promo code activation");
        super.startActivation(activationType, activationParams, activationEvent);
    }
}
