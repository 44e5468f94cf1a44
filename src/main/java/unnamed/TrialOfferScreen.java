package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.activation.newgui.newdesign.pages.trial.components.FreeTrialTimelineComponent;
import com.quanorix.ems.activation.newgui.newdesign.pages.trial.components.SubscribeTrialWizardButtonComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * Upgrade page for users who can still get a trial: the trial timeline from today and the
 * subscribe-with-trial button. A finished purchase opens the premium landing page.
 */
@AnalyticsName("Upgrade to premium with trial")
public class TrialOfferScreen extends PageCommonFragment implements ActionBarProvider {

    @Override
    public int getLayoutRes() {
        return R.layout.startup_wizard_trial_offer_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.premium_upgrade_to_premium_header);

        FreeTrialTimelineComponent timeline = view.findViewById(R.id.trial_timeline_component);
        timeline.setStartDate(System.currentTimeMillis());

        SubscribeTrialWizardButtonComponent trialButton = view.findViewById(R.id.stb_trial_component);
        trialButton.attach(this, "Upgrade to premium with trial")
                .observe(getViewLifecycleOwner(), result -> onTrialSubscribed(result));
        LocaleUtils.refreshView(view);
    }

    private void onTrialSubscribed(PurchaseResult result) {
        getNavigator().openPage(new PremiumLandingFragment());
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
}
