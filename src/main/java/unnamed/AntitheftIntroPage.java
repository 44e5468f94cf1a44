/*
 * Builds the introduction screen for the antitheft feature on top of FeatureEnablePage. onCreate
 * records a visit to the ANTITHEFT feature through a tracker view model. onViewCreated fills the
 * action bar title and help page, then the image, headline and description. The right button only
 * cancels, and the learn-more link goes through the event handler and the event logger.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

@FirstDive("Antitheft intro")
@AnalyticsName("Antitheft - Introduction")
public class AntitheftIntroPage extends FeatureEnablePage implements PageHost {

    @Override
    public void onViewCreated(View parent, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.menu_antitheft);
        ((EmsActionBar) getContainer()).setHelpPage(HelpPages2.antitheftPage);
        setPlaceholderImage(R.drawable.enable_antitheft);
        setHeadline(R.string.antitheft_feature_header);
        setDescriptionRes(R.string.antitheft_description_learn_more);
        LocaleUtils.refreshView(parent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProtectionFeatureTracker featureTracker = getViewModel(ProtectionFeatureTracker.class);
        featureTracker.trackFeatureVisit(FeatureType.ANTITHEFT);
    }

    @Override
    public void onRightButtonClick() {
        // The right button only calls cancel(); it records nothing and opens no page.
        cancel();
    }

    @Override
    public void onLinkClick() {
        // The learn-more link opens the feature's help page, and the click is also logged as an
        // analytics event.
        getViewModel(ProtectionEventHandler.class).onEvent(HelpPages2.antitheftPage);
        getViewModel(EventLogger.class).logEvent("Antitheft - Learn More");
    }
}
