/*
 * Shows the premium upgrade page: a list of premium feature cards, a buy button placed into a
 * layout slot, and routing of purchase errors to an activation page. The view models are fetched
 * in onCreate and read in onViewCreated, so onCreate must run first. A purchase error opens the
 * activation page. When that page returns result 3, onFragmentResult calls onPurchaseRequested on
 * the buy button if one exists. Presenter, dismissal, back handling and container lookups are
 * passed on to static helpers.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.activation.newgui.common.components.AmazonBuyButtonComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class UpgradeToPremiumFragment extends PageCommonFragment implements ActionBarProvider, PageHost {
    /**
     * Stays null until setupBuyButton runs with a context, which is why onFragmentResult checks
     * for null.
     */
    public AmazonBuyButtonComponent amazonBuyButton;
    public UpgradeViewModel featureViewModel;
    public LicensePremiumPresenter premiumViewModel;

    private void handlePurchaseError(String str) {
        showPurchaseDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((EmsActionBar) getContainer()).setTitle(R.string.premium_upgrade_to_premium_header);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.premium_features_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new FeatureCardAdapter(PremiumFeatureCards.premiumFeatureCards(getResources(), true)));
        this.featureViewModel.refresh();
        // The buy button is built only when isPremium returns true; otherwise the button slot is
        // left as the layout defines it.
        if (this.premiumViewModel.isPremium()) {
            setupBuyButton(view);
        }
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onFragmentResult(int i, int i2, @Nullable Bundle bundle) {
        super.onFragmentResult(i, i2, bundle);
        // -200 is the request code used by showPurchaseDialog()
        if (i == -200 && i2 == 3) {
            // Other request codes, and other results, reach only the superclass.
            AmazonBuyButtonComponent amazonBuyButtonComponent = this.amazonBuyButton;
            if (amazonBuyButtonComponent != null) {
                amazonBuyButtonComponent.onPurchaseRequested();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Both view models must be assigned here, because onViewCreated reads them.
        this.featureViewModel = getViewModel(UpgradeViewModel.class);
        this.premiumViewModel = getViewModel(LicensePremiumPresenter.class);
    }

    /**
     * Every purchase error ends in showPurchaseDialog, whatever the message.
     */
    public void onPurchaseError(String str) {
        handlePurchaseError(str);
    }

    public final void setupBuyButton(View view) {
        final ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.fl_premium_button_layout);
        // Without an attached context nothing is built, and the buy button field keeps its
        // previous value.
        if (getContext() != null) {
            this.amazonBuyButton = new AmazonBuyButtonComponent(getContext());
            this.amazonBuyButton.setup(this, ViewIdGenerator.generateViewId(), new DelegatingLogger2(this));
            // Clearing the slot first means a repeated call replaces the button instead of
            // stacking a second one; the new button is given the slot's own layout params.
            viewGroup.removeAllViews();
            viewGroup.addView(this.amazonBuyButton, viewGroup.getLayoutParams());
        }
    }

    public final void showPurchaseDialog() {
        ActivationPageRegistry activationPageRegistry = new ActivationPageRegistry();
        // startFragment is called before openPage, with this fragment as the target for the
        // result.
        activationPageRegistry.startFragment(this, -200);
        getNavigator().openPage(activationPageRegistry);
    }

    /**
     * This and the overrides below pass this fragment to shared static helpers and return their
     * results.
     */
    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int i) {
        PresenterBridge.dismissWithResult(this, i);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.upgrade_to_premium_page;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int i, Object obj) {
        PresenterBridge.deliverResult(this, i, obj);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
