/*
 * Startup wizard page that shows a free-trial timeline starting at the current time and a
 * subscribe button attached to this page. Any purchase result from the button closes the page with
 * 4. The right bottom button is hidden and the left one reads Skip. Skip goes through an
 * antivirus-scan permission request, and the page closes with -1 only after the permissions are
 * granted.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.activation.newgui.newdesign.pages.trial.components.FreeTrialTimelineComponent;
import com.quanorix.ems.activation.newgui.newdesign.pages.trial.components.SubscribeTrialWizardButtonComponent;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Startup wizard trial offer screen.
 */
public class TrialOfferPage extends StartupWizardPage {
    public FreeTrialTimelineComponent trialTimeline;
    public SubscribeTrialWizardButtonComponent trialButton;

    @Override
    public int getContentLayout() {
        return R.layout.startup_wizard_trial_offer_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trialTimeline = view.findViewById(R.id.trial_timeline_component);
        // The start date is the time the view is created, so a recreated view shows a new start.
        trialTimeline.setStartDate(System.currentTimeMillis());

        trialButton = view.findViewById(R.id.stb_trial_component);
        MutableLiveValue<PurchaseResult> wizardAsyncEvent = trialButton.attach(this, "Wizard upgrade with trial");
        // Observation is tied to the view's lifecycle owner rather than the fragment's.
        wizardAsyncEvent.observe(getViewLifecycleOwner(), result -> onWizardUpgradeResult(result));

        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setVisibility(View.GONE);
        ((EmsButtonsBottomBar) getBottomBarView()).getLeftButton().setText(R.string.common_skip);

        // Skipping closes the page (-1) once the scan's permissions are granted.
        createPermissionRequester(Feature.ANTIVIRUS_SCAN).setOnGranted(this::onSkip);

        LocaleUtils.refreshView(view);
    }

    private void onWizardUpgradeResult(PurchaseResult result) {
        // The PurchaseResult content is not inspected; every emitted result closes the page with
        // 4.
        dismissWithResult(4);
    }

    public final void onSkip() {
        dismissWithResult(-1);
    }

    @Override
    public void onLeftAction() {
        // The left button reads Skip: it asks for the antivirus scan's permissions first, and the
        // page closes when they are granted.
        requestFeaturePermissions(Feature.ANTIVIRUS_SCAN);
    }

    @Override
    public boolean onBackPressed() {
        // When hasPresenter() is true, this returns true without calling the parent back handling.
        return hasPresenter() || super.onBackPressed();
    }
}
