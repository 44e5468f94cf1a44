package unnamed;

/**
 * Promo code flow: after the promo configuration was fetched, shows the reward page
 * (ID_PROMO_CODE_ACTIVATION_COMPLETE_STEP, PromoCodeCompleteFragment). Its share button
 * (RESULT_OK) leads on to the share step, skip (RESULT_CANCELED) ends the flow.
 */
public class PromoCodeCheckStep extends BaseStepActivity {

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_PROMO_CODE_ACTIVATION_COMPLETE_STEP");
    }
}
