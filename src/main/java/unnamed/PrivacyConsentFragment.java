/*
 * Consent page that sets the end-user agreement title and text and wires the bottom bar's left
 * button to decline and its right button to accept.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

public class PrivacyConsentFragment extends StartupWizardPage
{
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(com.quanorix.ems2.tele2.R.string.eula_and_privacy_end_user_agreement);
        getDescriptionView().setText(ResourceHelper.getCharSequence(com.quanorix.ems2.tele2.R.string.eula_accept_v2));

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(com.quanorix.ems2.tele2.R.string.startup_decline);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(this::onDeclineClicked);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(com.quanorix.ems2.tele2.R.string.startup_accept);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onAcceptClicked);
    }

    /**
     * Both choices store the consent value and then close the page. Declining does not stop the
     * connected home.
     */
    private void onAcceptClicked(View v)
    {
        // The view model is looked up on each click; true enables sending before the page is
        // popped.
        getViewModel(NetworkDataViewModel.class).setSendingEnabled(true);
        getNavigator().getPageState().popBackStack();
    }

    private void onDeclineClicked(View v)
    {
        getViewModel(NetworkDataViewModel.class).setSendingEnabled(false);
        getNavigator().getPageState().popBackStack();
    }
}
