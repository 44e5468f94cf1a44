/*
 * Premium upgrade page that lists premium feature cards in a RecyclerView and shows a buy button,
 * rebound each time the billing view model's state changes. On creation it asks the billing view
 * model to show the purchase dialog when billing is enabled. Presenter, result, back handling and
 * container methods forward to PresenterBridge, ActionBarFactory and PageRootHelper with this page
 * as argument.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

@FirstDive("Upgrade to premium")
@AnalyticsName("Upgrade to premium")
public class PremiumUpgradeScreen extends PageCommonFragment implements ActionBarProvider, PageHost {


    /**
     * Opens a new PremiumLandingFragment through the navigator; reached through openFromLink.
     */
    private void navigateToPurchase(@Nullable String purchaseType) {
        getNavigator().openPage(new PremiumLandingFragment());
    }

    /**
     * Rebinds the button in the given container for each state, tagging it with the same "Upgrade
     * to premium" name as the page annotations.
     */
    private void showPremiumButton(ViewGroup buttonContainer, PurchaseType state) {
        BuyButtonBinder.bindBuyButton(this, buttonContainer, "Upgrade to premium", state, new ForwardingLogger(this));
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.premium_upgrade_to_premium_header);

        // A vertical list with one card per entry from premiumFeatureCards.
        FeatureCardAdapter premiumFeatureCardsAdapter = new FeatureCardAdapter(PremiumFeatureCards.premiumFeatureCards(getResources(), false));
        RecyclerView featuresList = (RecyclerView) view.findViewById(R.id.premium_features_list);
        featuresList.setLayoutManager(new LinearLayoutManager(getContext()));
        featuresList.setAdapter(premiumFeatureCardsAdapter);

        // Called from onViewCreated, when requireView already returns this page's view.
        attachButtonObserver();

        getViewModel(UpgradeViewModel.class).refresh();
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BillingViewModel4 model = getViewModel(BillingViewModel4.class);
        // The dialog is requested once per fragment creation, before any view exists.
        if (model.isBillingEnabled()) {
            model.showPurchaseDialog();
        }
    }

    public final void attachButtonObserver() {
        try {
            ViewGroup buttonContainer = (ViewGroup) requireView().findViewById(R.id.fl_premium_button_layout);
            BillingViewModel4 billingViewModel = getViewModel(BillingViewModel4.class);
            // The page is passed as owner of the observation; each delivered state rebinds the
            // button.
            billingViewModel.getState().observe(this, state -> {
                showPremiumButton(buttonContainer, state);
            });
        } catch (Throwable t) {
            // Any Throwable from lookup or observation is logged and not rethrown, so the page
            // still opens.
            Logger3.logError(getClass(), t);
        }
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int n) {
        PresenterBridge.dismissWithResult(this, n);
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
    public void deliverResult(int n, Object object) {
        PresenterBridge.deliverResult(this, n, object);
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

    public void openFromLink(@Nullable String purchaseType) {
        navigateToPurchase(purchaseType);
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
