package unnamed;

/**
 * Startup wizard step right before the activation (ActivationStep2), with no page of its own: it
 * hands the promo code the app was installed with (AppSettings2.installationViaPromoCode, which
 * PromoCodeManager stores) on to the activation as its data. The activation step sends what it is
 * handed as its event's payload, and the automatic activation (LicenseActivationController2) sends
 * a StringHolder payload as the request's token, as the promo and referral activations do
 * (PromoCodeManager, ConnectedHomePromoFeature). Without such a code the data of the step before
 * goes on unchanged; coming back, the step is passed over backwards.
 */
public class ActivationPromptStep extends BaseStepActivity {

    private boolean movingForward;

    /**
     * The step has no page: it is always passed over, in {@link #runDirect()}.
     */
    @Override
    public boolean isDirectlyRunnable() {
        return true;
    }

    @Override
    public void setResult(Object data) {
        super.setResult(data);
        movingForward = true;
    }

    @Override
    public void runDirect() {
        if (movingForward) {
            movingForward = false;
            String promoCode = SettingsAccess2.getValue(AppSettings2.installationViaPromoCode);
            if (!StringUtils2.isBlank(promoCode)) {
                super.setResult(new StringHolder(promoCode));
            }
        }
        super.runDirect();
    }
}
