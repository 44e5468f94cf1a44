/*
 * Shows the upgrade-to-premium page: an action bar titled for the upgrade, a feature pager with a
 * slider indicator, and a buy button. The mode flag given to newInstance travels in the fragment
 * arguments and is read in onCreate. It then picks both the button binding and the pager items.
 * Both button callbacks open the premium landing page.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.activation.newgui.common.components.SliderIndicatorComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("EIS Upgrade to premium")
public class UpgradeToPremiumFragment2 extends PageCommonFragment implements ActionBarProvider {

    public static String PURCHASE_UPGRADE_MODE_KEY = "EIS_PURCHASE_UPGRADE_MODE";

    /**
     * Generated once when the class loads, so every instance binds its buy button under the same
     * view id.
     */
    public static final int PREMIUM_BUTTON_ID = ViewIdGenerator.generateViewId();
    public ViewPager pager;
    public UpgradeViewModel viewModel;
    public SliderIndicatorComponent sliderIndicator;
    public boolean purchaseUpgradeMode;

    /**
     * Create the fragment through this factory rather than the constructor, because onCreate calls
     * requireArguments, which fails when no arguments were set.
     */
    public static UpgradeToPremiumFragment2 newInstance(boolean purchaseUpgradeMode) {
        UpgradeToPremiumFragment2 fragment = new UpgradeToPremiumFragment2();

        Bundle args = new Bundle();
        args.putBoolean(PURCHASE_UPGRADE_MODE_KEY, purchaseUpgradeMode);
        fragment.setArguments(args);
        return fragment;
    }

    void openPremiumLanding(String fromSrceen) {
        getNavigator().openPage(new PremiumLandingFragment());
    }

    void openPremiumLandingFromPurchase(String fromScreen) {
        getNavigator().openPage(new PremiumLandingFragment());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getContainer must return an EmsActionBar here, or the cast throws.
        EmsActionBar actionBar = (EmsActionBar)getContainer();
        actionBar.setTitle(R.string.premium_upgrade_to_premium_header);

        pager = view.findViewById(R.id.pager);
        sliderIndicator = view.findViewById(R.id.slide_indicator_layout);
        sliderIndicator.setViewPager(pager);
        // viewModel is set in onCreate, which runs before onViewCreated, so it is ready here.
        viewModel.refresh();

        // setupButtons reads getView(), so it can only run once the view exists. It builds the
        // pager last, after pager has been found above.
        setupButtons();
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(UpgradeViewModel.class);
        purchaseUpgradeMode = requireArguments().getBoolean(PURCHASE_UPGRADE_MODE_KEY);
    }

    public final void setupButtons() {
        ViewGroup buttonContainer = (ViewGroup)getView().findViewById(R.id.premium_button_layout);

        if (purchaseUpgradeMode) {
            BuyButtonBinder.bindEisUpgradeButton(this, buttonContainer, PREMIUM_BUTTON_ID, "EIS Upgrade to premium", this::openPremiumLanding);
        } else {
            BuyButtonBinder.bindEisSubscriptionButton(this, buttonContainer, PREMIUM_BUTTON_ID, "EIS Upgrade to premium", this::openPremiumLandingFromPurchase);
        }

        setupPager();
    }

    public final void setupPager() {
        FeaturePagerAdapter<FeaturePagerAdapter.Page> adapter = new FeaturePagerAdapter<>();

        String sessionToken = getViewModel(LicenseController.class).getPurchaseId();

        // The factory takes the inverse of the upgrade mode together with the license purchase id.
        // It both builds the items and binds each page view.
        UpgradeItemFactory factory = new UpgradeItemFactory(!purchaseUpgradeMode, sessionToken);
        adapter.setItems(factory.createItems());
        adapter.setBinder((item, view, position) -> factory.bindItem(item, view));

        pager.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.upgrade_to_premium_new;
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
