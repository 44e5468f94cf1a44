package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * Debug page of the A/B test the app runs (TrialSubscriptionAbTest, the one ExperimentSettingsBase):
 * shows the test and its variant, and ends it (the stored variant and its analytics are cleared).
 */
public class AbTestingPage extends DebugInfoPage {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.debug_ab_testing);

        addDebugButton(R.string.debug_ab_testing_variant, clickedView -> ActivityUtils.showToast(debugViewModel.getAbTestVariant()));
        addDebugButton(R.string.debug_ab_testing_finish, clickedView -> debugViewModel.finishAbTest());
    }
}
