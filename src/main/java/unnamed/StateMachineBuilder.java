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
        // Main path: activation, second activation, fetch, check, share. A -2 from the second
        // activation goes to the error screen. Both back and cancel from the error screen return
        // to the start.
        addTransition(activationStep, -1, secondActivationStep);
        addTransition(secondActivationStep, -1, promoCodeFetchStep);
        addTransition(secondActivationStep, -2, errorScreen);
        addBackTransition(errorScreen, 3, activationStep);
        addCancelTransition(errorScreen, 0, activationStep);
        addTransition(promoCodeFetchStep, -1, promoCodeCheckStep);
        addTransition(promoCodeCheckStep, -1, sharePromoStep);
        // The check step can also end the flow directly with code 0.
        addExitPoint(promoCodeCheckStep, 0);
        addExitPoint(sharePromoStep, -1);
        PromoCodeResultStep resultStep = new PromoCodeResultStep();
        BaseScreen baseScreen = new BaseScreen();
        ListState listState = new ListState();
        ActiveState activeState = new ActiveState();
        // The second branch starts when activation returns PROMO_REQUEST_CODE. The result step
        // then leads to the list, the base screen or completion, depending on its code.
        addTransition(activationStep, PromoCodeActivationStep.PROMO_REQUEST_CODE, resultStep);
        addTransition(resultStep, -3, listState);
        addTransition(listState, -1, activeState);
        addBackTransition(listState, 0, activationStep);
        addTransition(resultStep, -2, baseScreen);
        addBackTransition(baseScreen, 0, activationStep);
        addBackTransition(baseScreen, 3, resultStep);
        CompletionStep completionStep = new CompletionStep();
        addTransition(activeState, -1, completionStep);
        addTransition(resultStep, -1, completionStep);
        addExitPoint(completionStep, -1);
        setStartStep(activationStep);
    }

    public StateMachineBuilder(StateMachine stateMachine) {
        super(stateMachine);
    }
}
