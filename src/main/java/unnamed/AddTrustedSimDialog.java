/*
 * Screen that asks whether to trust the current SIM, with a Trust button and a Skip button in a
 * bottom bar. onCreate fetches the view model and starts observing its live data, so onViewCreated
 * can read viewModel.isActive() once the view model exists. Trust builds a name from the view
 * model's status string and passes it to setName. The live data later delivers a DetectionResult
 * to onInsertResult, which closes the page on a successful insert or shows a communication-error
 * toast.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsBrandingActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Antitheft - Add Trusted Sim Dialog")
public class AddTrustedSimDialog extends PageCommonFragment implements BrandingActionBarProvider, ButtonsBottomBarProvider {
    /**
     * Assigned in onCreate; every button handler and the bottom-bar setup read it after that.
     */
    public ItemListViewModel3 viewModel;

    private void onTrustClick(View view) {
        trustSim();
    }

    private void onSkipClick(View view) {
        this.onBackPressed2();
    }

    /**
     * Each bottom-bar call casts to EmsButtonsBottomBar, so the view from getBottomBarView must be
     * that type. The Trust button's enabled state is read from isActive() only here, when the view
     * is created; later changes in the view model do not update it.
     */
    @Override
    public void onViewCreated(android.view.View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsButtonsBottomBar) this.getBottomBarView()).setRightButtonText(R.string.action_trust);
        ((EmsButtonsBottomBar) this.getBottomBarView()).getRightButton().setEnabled(viewModel.isActive());
        ((EmsButtonsBottomBar) this.getBottomBarView()).setRightClickListener(view1 -> onTrustClick(view1));
        ((EmsButtonsBottomBar) this.getBottomBarView()).setLeftButtonText(R.string.common_skip);
        ((EmsButtonsBottomBar) this.getBottomBarView()).setLeftClickListener(view1 -> onSkipClick(view1));
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddTrustedSimDialog dialog = this;
        // This must run before onViewCreated, which reads viewModel.isActive().
        this.viewModel = this.getViewModel(ItemListViewModel3.class);
        // Observing with this fragment as lifecycle owner ties the subscription to the fragment's
        // lifecycle.
        this.viewModel.getLiveData().observe(this, result -> dialog.onInsertResult(result));
    }

    /**
     * This does not close the page; the outcome arrives through the observer registered in
     * onCreate.
     */
    public final void trustSim() {
        String status = this.viewModel.getStatus();
        this.viewModel.setName(ResourceHelper.getFormattedString(R.string.antitheft_sim_name, status));
    }

    public final void onInsertResult(DetectionResult result) {
        // Results whose status is not INSERT are ignored and leave the page open. An INSERT result
        // that is not active keeps the page open and shows an error toast.
        if (SqlAction.INSERT == result.getStatus()) {
            if (result.isActive()) {
                this.onBackPressed2();
            } else {
                ActivityUtils.makeToast(R.string.common_communication_error);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_add_trusted_sim_dialog;
    }

    @Override
    public ViewGroup createView(Context context) {
        return BrandingBarViews.createContainer(this, context);
    }

    @Override
    public EmsBrandingActionBar createBrandingActionBar(Context context) {
        return BrandingBarViews.createBrandingBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory2.createBottomBarView(this, context);
    }

    @Override
    public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
}
