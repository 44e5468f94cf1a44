/*
 * Builds a promo code activation flow as a graph of steps on the given StateMachine.
 */
package unnamed;

public class StateMachineBuilder extends BaseWizardPage {
    @Override
    public void initSteps() {
        PromoCodeActivationStep activationStep = new PromoCodeActivationStep();
        PromoCodeActivationStep2 secondActivationStep = new PromoCodeActivationStep2();
        ActivationErrorScreen errorScreen = new ActivationErrorScreen();
        PromoCodeFetchStep promoCodeFetchStep = new PromoCodeFetchStep();
        PromoCodeCheckStep promoCodeCheckStep = new PromoCodeCheckStep();
        SharePromoStep sharePromoStep = new SharePromoStep();
        addStep(activationStep, -1, secondActivationStep);
        addStep(secondActivationStep, -1, promoCodeFetchStep);
        addStep(secondActivationStep, -2, errorScreen);
        linkStepNext(errorScreen, 3, activationStep);
        linkStepNext(errorScreen, 0, activationStep);
        addStep(promoCodeFetchStep, -1, promoCodeCheckStep);
        addStep(promoCodeCheckStep, -1, sharePromoStep);
        linkBackResult(promoCodeCheckStep, 0);
        linkBackResult(sharePromoStep, -1);
        PromoCodeResultStep resultStep = new PromoCodeResultStep();
        ActivationErrorStep baseScreen = new ActivationErrorStep();
        ListState listState = new ListState();
        ActiveState activeState = new ActiveState();
        addStep(activationStep, PromoCodeActivationStep.PROMO_REQUEST_CODE, resultStep);
        addStep(resultStep, -3, listState);
        addStep(listState, -1, activeState);
        linkStepNext(listState, 0, activationStep);
        addStep(resultStep, -2, baseScreen);
        linkStepNext(baseScreen, 0, activationStep);
        linkStepNext(baseScreen, 3, resultStep);
        FinishStep completionStep = new FinishStep();
        addStep(activeState, -1, completionStep);
        addStep(resultStep, -1, completionStep);
        linkBackResult(completionStep, -1);
        setFirstStep(activationStep);
    }

    public StateMachineBuilder(StateMachine stateMachine) {
        super(stateMachine);
    }
}
