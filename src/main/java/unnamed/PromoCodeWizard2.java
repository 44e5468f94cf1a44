/*
 * Two-page wizard that fetches a promo code and then shares it, using WifiAuditFragment as its
 * state machine class.
 */
package unnamed;

import android.app.Activity;

/**
 * Wizard fetching and sharing a promo code
 */
public class PromoCodeWizard2 extends WizardFragment {
    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return WifiAuditFragment.class;
    }

    @Override
    public void initSteps() {
        addPage("ID_FETCH_PROMO_CODE_STEP", MandatoryFetchFragment::new);
        addPage("ID_SHARE_PROMO_CODE_STEP", SharePromoCodePage::new);
    }

    @Override
    public void onEvent(int requestCode, Object resultVm) {
        // Any code other than RESULT_OK finishes the host activity; RESULT_OK leaves it running.
        if (requestCode != Activity.RESULT_OK) {
            getHostActivity().finish();
        }
    }
}
