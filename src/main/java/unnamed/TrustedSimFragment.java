/*
 * Offers to trust the current SIM. onCreate gets an ItemListViewModel3 and observes its live data.
 * onViewCreated sets the title, the optional explanation, and a Trust button that is enabled only
 * while the view model is active; in wizard mode it also adds a Skip button. Trust sets the view
 * model's name from its status. An observed INSERT result that is active finishes with -1, and
 * Skip finishes with 0. The wizard flag lives in the fragment arguments, where isWizardMode reads
 * it back.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("DONT_TRACK")
public class TrustedSimFragment extends PageCommonFragment implements ActionBarProvider, BottomBarHost {
    public ItemListViewModel3 viewModel;

    /**
     * The wizard flag goes into the arguments before the fragment is shown, so it is readable in
     * onViewCreated.
     */
    public static TrustedSimFragment newInstance(boolean wizardMode) {
        TrustedSimFragment trustedSimFragment = new TrustedSimFragment();
        trustedSimFragment.setWizardMode(wizardMode);
        return trustedSimFragment;
    }

    private void onTrustClick(View view) {
        trustSim();
    }

    private void onSkipClick(View view) {
        finishWithResult(0);
    }

    public final void trustSim() {
        // The status string becomes the SIM name inside the antitheft_sim_name format.
        String simName = this.viewModel.getStatus();
        this.viewModel.setName(ResourceHelper.getFormattedString(R.string.antitheft_sim_name, simName));
    }

    public final void finishWithResult(int resultCode) {
        // Always sends request code 2 with no extra data, back to the fragment that called this
        // one: the page (SimMatchingPage) whose child it is.
        startFragmentForResult(getParentFragment(), 2, resultCode, null);
    }

    public final boolean isWizardMode() {
        // Relies on setWizardMode (called by newInstance) having stored the arguments.
        return getArguments().getBoolean("wizard_mode");
    }

    public final void onSimInserted(DetectionResult detectionResult) {
        // Results with any other status are ignored. An inactive INSERT shows an error toast and
        // keeps the page open.
        if (SqlAction.INSERT == detectionResult.getStatus()) {
            if (detectionResult.isActive()) {
                finishWithResult(-1);
            } else {
                ActivityUtils.makeToast(R.string.common_communication_error);
            }
        }
    }

    public final void setWizardMode(boolean wizardMode) {
        // The flag is written into the arguments (a new bundle when there are none), then
        // restoreState stores them.
        Bundle arguments = getArgumentsOrEmpty();
        arguments.putBoolean("wizard_mode", wizardMode);
        restoreState(arguments);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_add_trusted_sim;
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
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((EmsActionBar) getContainer()).setTitle(R.string.menu_antitheft);
        // The explanation is replaced only when there is a subtitle; otherwise the layout's own
        // text stays.
        String subtitle = this.viewModel.getSubtitle();
        if (subtitle != null) {
            ((TextView) view.findViewById(R.id.antitheft_add_trusted_sim_explanation)).setText(ResourceHelper.getFormattedHtml(R.string.antitheft_add_trusted_sim_explanation, subtitle));
        }
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.action_trust);
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setEnabled(this.viewModel.isActive());
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(view2 -> onTrustClick(view2));
        // Skip appears only in wizard mode; without it, the page can close only through an active
        // result.
        if (isWizardMode()) {
            ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_skip);
            ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(view2 -> onSkipClick(view2));
        }
        // Runs after all texts are set, so it sees the final view contents.
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The view model is taken before the view is created: onViewCreated reads it.
        super.onCreate(bundle);
        this.viewModel = getViewModel(ItemListViewModel3.class);
        // The fragment is passed as the lifecycle owner of the observer that feeds onSimInserted.
        this.viewModel.getLiveData().observe(this, detectionResult -> onSimInserted(detectionResult));
    }
}
