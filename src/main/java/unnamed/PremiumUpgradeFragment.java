/*
 * Upgrade screen that shows two feature-card lists, for mobile and for PC/Mac, plus yearly and
 * monthly tabs that swap the purchase button bound into premium_button_layout. onCreate may open
 * the purchase dialog when billing is enabled. onViewCreated fills the lists, refreshes
 * UpgradeViewModel, builds the tabs and starts watching billing state. The yearly tab binds
 * subscription buttons from each billing-state value, while the monthly tab binds a monthly button
 * with premiumRequestCode; both button callbacks open PremiumLandingFragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Upgrade screen
 */
@AnalyticsName("Upgrade to premium with eis")
@FirstDive("Upgrade to premium")
public class PremiumUpgradeFragment extends PageCommonFragment implements ActionBarProvider, PageHost {
    /**
     * Generated once when the class loads, so every instance and every monthly button share this
     * request code.
     */
    public static final int premiumRequestCode = ViewIdGenerator.generateViewId();

    private void openFeaturesScreen(String costEntry) {
        // Both this and openSubscriptionScreen push a new PremiumLandingFragment through the
        // navigator.
        getNavigator().openPage(new PremiumLandingFragment());
    }

    private void openSubscriptionScreen(String costEntry) {
        getNavigator().openPage(new PremiumLandingFragment());
    }

    private void bindPurchaseButton(ViewGroup buttonLayout, PurchaseType purchaseType) {
        // Each call generates a fresh view id, so each rebinding on a new billing state uses a new
        // id.
        BuyButtonBinder
                .bindSubscriptionButtons(this, buttonLayout,
                        ViewIdGenerator.generateViewId(),
                        "Upgrade to premium with eis", purchaseType,
                        this::openSubscriptionScreen);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setup screen title
        EmsActionBar actionBar = (EmsActionBar) getContainer();
        // The container is cast to EmsActionBar; a host of another type throws ClassCastException
        // here.
        actionBar.setTitle(R.string.premium_upgrade_to_premium_header);

        // features list for users of mobile app
        FeatureCardAdapter mobileFeatures = new FeatureCardAdapter(
                PremiumFeatureCards.premiumFeatureCards(getResources(), false));
        RecyclerView mobileUpgradeFeatureCards = ((RecyclerView) view
                .findViewById(R.id.mobile_premium_features_list));

        mobileUpgradeFeatureCards
                .setLayoutManager(new LinearLayoutManager(getContext()));
        mobileUpgradeFeatureCards.setAdapter(mobileFeatures);

        // features list for users of pc/mac
        LicenseController activityBridge = getViewModel(LicenseController.class);
        // The purchase id from LicenseController is handed to the PC/Mac cards.
        String portalToken = activityBridge.getPurchaseId();
        FeatureCardAdapter pcFeaturesAdapter = new FeatureCardAdapter(
                PremiumFeatureCards.upgradePageCards(getResources(), portalToken));

        RecyclerView pcFeatureCards = ((RecyclerView) view
                .findViewById(R.id.pc_mac_premium_features_list));

        pcFeatureCards.setLayoutManager(new LinearLayoutManager(getContext()));
        pcFeatureCards.setAdapter(pcFeaturesAdapter);

        UpgradeViewModel upgradeViewModel = getViewModel(UpgradeViewModel.class);
        upgradeViewModel.refresh();

        // setupTabs selects the yearly tab before it attaches its listener, so that first
        // selection fires no callback; the following observeButtonState call binds the buttons for
        // the default yearly tab.
        setupTabs();
        observeButtonState();
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingViewModel4 bvm = getViewModel(BillingViewModel4.class);
        // The purchase dialog is requested in onCreate, before any view exists, and only when
        // billing is enabled.
        if (bvm.isBillingEnabled()) {
            bvm.showPurchaseDialog();
        }
    }

    public final void setupPremiumButton() {
        // requireView throws IllegalStateException when the fragment has no view, so this works
        // only while the view exists.
        ViewGroup buttonLayout = ((ViewGroup) requireView().findViewById(R.id.premium_button_layout));

        BuyButtonBinder.bindMonthlyEisButton(this, buttonLayout, premiumRequestCode, "Upgrade to premium with eis", this::openFeaturesScreen);
    }

    public final void observeButtonState() {
        // Any failure, including a bad cast or a missing view, is logged instead of propagating.
        try {
            BillingViewModel4 billingViewModel = getViewModel(BillingViewModel4.class);

            final ViewGroup buttonLayout = ((ViewGroup) requireView()
                    .findViewById(R.id.premium_button_layout));

            // Each call registers a new observer with the fragment as lifecycle owner; every
            // emitted purchase type rebinds the buttons.
            billingViewModel.getState()
                    .observe(this, pt -> PremiumUpgradeFragment.this.bindPurchaseButton(buttonLayout, pt));

        } catch (Throwable e) {
            Logger3.error(getClass(), e);
        }
    }

    public final View createTabView(@IdRes int viewId, @StringRes int textId) {
        // Inflated with a null parent, so the root's layout attributes are not applied until the
        // TabLayout hosts the view.
        View tabView = LayoutInflater.from(getContext())
                .inflate(R.layout.upgrade_tab_bar_item_variant_b_layout, null);

        ((TextView) tabView.findViewById(R.id.header)).setText(textId);
        tabView.setId(viewId);
        LocaleUtils.refreshView(tabView);
        return tabView;
    }

    public final void setupTabs() {
        // yearly/monthly buy tabs
        TabLayout tabLayout = ((TabLayout) requireView().findViewById(R.id.tab_layout));
        tabLayout.setVisibility(View.VISIBLE);
        LocaleUtils.resetView(tabLayout);

        View monthlyTabView = createTabView(R.id.monthly_selling_tab, R.string.subscribe_monthly);
        View yearlyTabView = createTabView(R.id.yearly_selling_tab, R.string.subscribe_yearly);

        TabLayout.Tab yearlyTab = tabLayout.newTab();
        yearlyTab.setCustomView(yearlyTabView);
        yearlyTab.setTag(BillingPeriod.YEARLY);
        // Yearly is added first and selected, making it the default tab at position 0, with
        // monthly at position 1.
        tabLayout.addTab(yearlyTab, true);

        TabLayout.Tab monthlyTab = tabLayout.newTab();
        monthlyTab.setCustomView(monthlyTabView);
        monthlyTab.setTag(BillingPeriod.MONTHLY);
        tabLayout.addTab(monthlyTab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tags are enum constants, so identity comparison works; any tab other than
                // YEARLY, including an untagged one, binds the monthly button.
                if (tab.getTag() == BillingPeriod.YEARLY) {
                    observeButtonState();
                } else {
                    setupPremiumButton();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.upgrade_to_premium_with_eis;
    }

    /**
     * Public entry points that delegate to the private openers.
     */
    public void showFeaturesScreen(String costEntry) {
        openFeaturesScreen(costEntry);
    }

    public void showSubscriptionScreen(String costEntry) {
        openSubscriptionScreen(costEntry);
    }

    /**
     * Tag values for the two tabs; the tab listener checks only for YEARLY.
     */
    public enum BillingPeriod {
        MONTHLY,
        YEARLY
    }
}
