/*
 * Wizard page that chains a promo code fetch step to a share step under result -1, links the share
 * step's results -1 and 0 back, and starts at the fetch step.
 */
package unnamed;

public class ContentBuilder extends BaseWizardPage {
    public ContentBuilder(StateMachine context) {
        super(context);
    }

    @Override
    public void initSteps() {
        PromoCodeFetchStep pinStep = new PromoCodeFetchStep();
        SharePromoStep sharePromoStep = new SharePromoStep();
        addStep(pinStep, -1, sharePromoStep);
        linkBackResult(sharePromoStep, -1);
        linkBackResult(sharePromoStep, 0);
        setFirstStep(pinStep);
    }
}
