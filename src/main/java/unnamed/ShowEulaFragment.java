package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Startup wizard page that shows the end user licence agreement (the EULA link of the accept
 * page leads here). It only reads: its one button goes back to the page the link was on with
 * RESULT_OK.
 */
public class ShowEulaFragment extends StartupWizardPage {

    @Override
    public boolean isBackButtonVisible() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(R.string.eula_and_privacy_end_user_agreement);
        getDescriptionView().setText(ResourceHelper.getHtml(R.string.startup_wizard_eula_text));
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_ok);

        LocaleUtils.refreshView(view);
    }
}
