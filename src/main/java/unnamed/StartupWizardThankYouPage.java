/*
 * Thank-you page of the startup wizard that is never optional. It shows HTML-formatted title and
 * description texts and relabels the buttons as skip and activate. The right button dismisses with
 * result 7 and the left with -1, and back is swallowed inside an AuraFrameLayout container.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class StartupWizardThankYouPage extends StartupWizardPage {
        public boolean isOptional() {
        return false;
    }

    @Override
    public void onRightAction() {
        dismissWithResult(7);
    }

    @Override
    public void onLeftAction() {
        dismissWithResult(-1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ResourceHelper.getHtml supplies formatted text rather than plain strings for both views.
        getDescriptionView().setText(ResourceHelper.getHtml(R.string.startup_wizard_thank_you_and_enjoy));
        getTitleView().setText(ResourceHelper.getHtml(R.string.startup_wizard_trial_license));
        ((EmsButtonsBottomBar) getBottomBarView()).getLeftButton().setText(R.string.common_skip);
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setText(R.string.activation_activate);

        LocaleUtils.refreshView(view);
    }

    @Override
    public boolean onBackPressed() {
        // Inside an AuraFrameLayout container, back is consumed and does nothing; any other
        // container, or none, falls back to the default handling.
        boolean isWizard = getContainer() != null && getContainer() instanceof AuraFrameLayout;

        if (!isWizard) {
            return super.onBackPressed();
        }

        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
