package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * First page of SimMatchingPage: it explains SIM matching (AntitheftSettings.antitheftSimMatching)
 * and reports the choice to the page that opened it under request code 1, as TrustedSimFragment
 * reports under 2: Enable gives RESULT_OK (SimMatchingPage turns SIM matching on), Skip gives
 * RESULT_CANCELED (SimMatchingPage offers to trust the current SIM first).
 */
public class ActionPage extends StartupWizardPage {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(ResourceHelper.getString2(R.string.antitheft_sim_matching_title));
        getDescriptionView().setText(ResourceHelper.getString2(R.string.antitheft_sim_matching_description));
        EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.getLeftButton().setText(R.string.common_skip);
        bottomBar.getRightButton().setText(R.string.common_enable);
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onRightAction() {
        startFragmentForResult(getTargetFragment(), 1, Activity.RESULT_OK, null);
    }

    @Override
    public void onLeftAction() {
        startFragmentForResult(getTargetFragment(), 1, Activity.RESULT_CANCELED, null);
    }
}
