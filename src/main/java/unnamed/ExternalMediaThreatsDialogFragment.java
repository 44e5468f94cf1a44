/*
 * Dialog page shown when threats are found on external media. Its two-button bottom bar either
 * goes back, or opens the unresolved threats page and then closes the dialog. The risk flag is
 * read from the arguments in onCreate and used in onViewCreated to give the body a risk
 * background. The provider methods build the branded container, action bar and dialog-style button
 * bar through shared helper classes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsBrandingActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class ExternalMediaThreatsDialogFragment extends PageCommonFragment implements BrandingActionBarProvider,
        ButtonsBottomBarProvider {

    /**
     * Set in onCreate from the arguments, so it is ready before onViewCreated reads it.
     */
    public boolean riskState;

    @Override
    public int getLayoutRes() {
        return R.layout.external_media_threats_found_dialog;
    }

    /**
     * Cancel only goes back, closing the dialog without opening anything.
     */
    private void onCancelClicked(View v) {
        onBackPressed2();
    }

    private void onResolveClicked(View v) {
        resolveThreats();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Each cast below assumes the bottom bar is the EmsButtonsBottomBar built by
        // createButtonsBottomBar.
        super.onViewCreated(view, savedInstanceState);
        ((EmsButtonsBottomBar) this.getBottomBarView()).setLeftButtonText(R.string.common_cancel);
        ((EmsButtonsBottomBar) this.getBottomBarView()).setLeftClickListener((v) -> {
            this.onCancelClicked(v);
        });
        ((EmsButtonsBottomBar) this.getBottomBarView()).setRightButtonText(R.string.antivirus_external_media_resolve_threats);
        ((EmsButtonsBottomBar) this.getBottomBarView()).setRightClickListener((v) -> {
            this.onResolveClicked(v);
        });
        if (this.riskState) {
            // A color resource is passed to the drawable getter to fill the dialog body; without
            // the risk flag the layout's own background stays.
            view.findViewById(R.id.dialog_body).setBackgroundDrawable(ResourceHelper.getDrawable2(R.color.scan_card_risk_background_gradient_start));
        }

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments; a missing key
        // gives false.
        this.riskState = this.requireArguments().getBoolean("RISK_STATE_BUNDLE_KEY", false);
    }

    public final void resolveThreats() {
        // The threats page is opened first, keeping the back stack, and the dialog closes afterwards.
        PageNavigator.openPageKeepStack(UnresolvedThreatsPage.class);
        this.onBackPressed2();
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
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

}
