package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * The connected-home promo page of the onboarding flow (ID_PROMO_STEP): it offers the network
 * inspector; the right button takes the offer (RESULT_OK, the step then activates the promo code
 * through PromoEvents.STEP_CONFIRMED), the left button leaves the flow.
 */
public class ConnectedHomePromoPage extends StartupWizardPage {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(ResourceHelper.getHtml(R.string.connected_home_promo_notification_header));
        getDescriptionView().setText(ResourceHelper.getHtml(R.string.connected_home_description));
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_try_now);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_close);
    }
}
