/*
 * An uninstall page with an optional referral message and a bottom bar. The bar always has an
 * uninstall button and, when a referral program exists, a refer-a-friend button. The view model is
 * obtained in onCreate and first used in onViewCreated, which the fragment lifecycle runs later.
 * The access level comes from a flag that newInstance stores in the arguments. Containers, the
 * action bar and the bottom bar are built by factory helpers, and the lookup methods delegate to
 * ComponentAccessKt.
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

@AnalyticsName("Uninstall")
public class UninstallSettingsPage extends PageCommonFragment implements ActionBarProvider, BottomBarHost, ComponentProvider4 {
    public TextView referralDescriptionView;

    public UninstallViewModel viewModel;

    /**
     * getAccessLevel reads getArguments without a null check, so the page must be created through
     * this method.
     */
    public static UninstallSettingsPage newInstance(boolean is_is_reset_pin_available) {
        UninstallSettingsPage fragment = new UninstallSettingsPage();
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_RESET_PIN_AVAILABLE", is_is_reset_pin_available);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AccessLevel getAccessLevel() {
        // true gives USER, while false or a missing key gives EVERYONE.
        return getArguments().getBoolean("KEY_IS_RESET_PIN_AVAILABLE", false) ? AccessLevel.USER : AccessLevel.EVERYONE;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.menu_uninstall);
        ((EmsActionBar) getContainer()).getMoreButton().setVisibility(View.GONE);
        // Kept in a field so updateReferralText can either set its text or hide it.
        referralDescriptionView = view.findViewById(R.id.uninstall_referal_description);
        updateReferralText();
        setupBottomBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(UninstallViewModel.class);
    }

    public final void updateReferralText() {
        if (viewModel.hasReferralProgram()) {
            PromoCodeInfo info = viewModel.getPromoCodeInfo();
            // The count is the remaining uses, maximum minus used. With 5 allowed and 2 used, the
            // plural form is picked for 3.
            referralDescriptionView.setText(
                    ResourceHelper.getPluralText(
                            R.plurals.uninstall_referral_description,
                            info.getMaxUses() - info.getUsedCount()));
        } else {
            // Hidden rather than left empty when there is no referral program.
            referralDescriptionView.setVisibility(View.GONE);
        }
    }

    public final void setupBottomBar() {
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(true);

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.menu_uninstall);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(view -> onUninstallClick(view));

        // The right button is set up only with a referral program; otherwise it keeps the
        // visibility the bar starts with.
        if (viewModel.hasReferralProgram()) {
            ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);

            ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.promo_code_refer_friend);
            ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onReferFriendClick);
        }
    }

    private void onUninstallClick(View unused) {
        viewModel.uninstall();
    }

    private void onReferFriendClick(View unused) {
        // Opens the promo code wizard as a new page through the navigator.
        getNavigator().openPage(new PromoCodeWizard2());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_uninstall_settings_page;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public ViewGroup createView(Context context) {
        // This method and the three create methods below each hand this page to a factory that
        // builds the matching part of the page.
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
    public ComponentEventRouter getViewModel2(Class type) {
        return ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ServiceProvider getPresenter(Class type) {
        return ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public BaseCallback getRouter(Class type) {
        return ComponentAccessKt.getModule(this, type);
    }
}
