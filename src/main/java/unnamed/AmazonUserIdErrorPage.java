package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Startup wizard page shown when the store's user id could not be read for the activation. Retry
 * checks the activation again (result 3); Skip leaves it for later (result 0). Both lead back to the
 * activation check.
 */
public class AmazonUserIdErrorPage extends StartupWizardPage {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(ResourceHelper.getString2(R.string.common_communication_error));
        getDescriptionView().setText(ResourceHelper.getString2(R.string.common_communication_error_detail));
        EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.getLeftButton().setText(R.string.common_skip);
        bottomBar.getRightButton().setText(R.string.common_retry);
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onRightAction() {
        dismissWithResult(3);
    }

    @Override
    public void onLeftAction() {
        dismissWithResult(0);
    }
}
