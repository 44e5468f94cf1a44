/*
 * Page that offers to turn on anti-phishing. On creation it gets the AntiphishingViewModel and
 * records a feature visit. Once the view exists it fills the action bar, headline, description and
 * image. The right button switches the feature on and then moves on to AntiphishingPage.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Antiphishing Enable")
@FirstDive("Antiphishing intro")
public class AntiphishingEnableFragment extends FeatureEnablePage {
    public AntiphishingViewModel viewModel;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) this.getContainer()).setTitle(R.string.tile_antiphishing);
        ((EmsActionBar) this.getContainer()).setHelpPage(HelpPageIds.ANTIPHISHING);
        this.setHeadline(R.string.antiphishing_description_short);
        this.setDescriptionRes(R.string.antiphishing_description_learn_more);
        this.setPlaceholderImage(R.drawable.enable_antiphish);
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = this.getViewModel(AntiphishingViewModel.class);
        this.getViewModel(ProtectionFeatureTracker.class).trackFeatureVisit(FeatureType.ANTIPHISHING);
    }

    @Override
    public void onRightButtonClick() {
        // The feature is enabled first, and navigation returns to the main page before
        // AntiphishingPage opens, so the new page follows the main page rather than this intro.
        this.viewModel.setEnabled(true);
        this.getNavigator().getPageState().returnToMainPage();
        this.getNavigator().openPage(new AntiphishingPage());
    }

    @Override
    public void onLinkClick() {
        // The help page id is also the event passed to ProtectionEventHandler.
        getViewModel(ProtectionEventHandler.class).onEvent(HelpPageIds.ANTIPHISHING);
    }
}
