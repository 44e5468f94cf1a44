package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

public class PrivacyConsentFragment extends BottomBarPageFragment
{
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // getBottomBar must return an EmsButtonsBottomBar, or the casts below throw.
        super.onViewCreated(view, savedInstanceState);

        ((EmsButtonsBottomBar) getBottomBar()).setLeftButtonText(com.quanorix.ems2.tele2.R.string.startup_decline);
        ((EmsButtonsBottomBar) getBottomBar()).setLeftClickListener(this::onDeclineClicked);

        ((EmsButtonsBottomBar) getBottomBar()).setRightButtonText(com.quanorix.ems2.tele2.R.string.startup_accept);
        ((EmsButtonsBottomBar) getBottomBar()).setRightClickListener(this::onAcceptClicked);
    }

    /**
     * Both choices store the consent value and then advance. Declining does not stop the flow.
     */
    private void onAcceptClicked(View v)
    {
        getViewModel(NetworkDataViewModel.class).setSendingEnabled(true);
        getPageHost().getNavigator().moveNext();
    }

    private void onDeclineClicked(View v)
    {
        getViewModel(NetworkDataViewModel.class).setSendingEnabled(false);
        getPageHost().getNavigator().moveNext();
    }
}
