package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * Debug page of the referral promo code (debug menu's "promo code debug"): shows the stored promo
 * code state and clears it (DebugInfoFragment.setServerOption(null): PromoCodeManager falls back to
 * the default state), so the promo flow can be tried again.
 */
public class PromoCodeDebugPage extends DebugInfoPage {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.debug_show_promo_code_debug);

        addDebugButton(R.string.debug_promo_code_state, clickedView -> ActivityUtils.showToast(debugViewModel.getPromoCodeState()));
        addDebugButton(R.string.debug_promo_code_clear, clickedView -> debugViewModel.setServerOption(null));
    }
}
