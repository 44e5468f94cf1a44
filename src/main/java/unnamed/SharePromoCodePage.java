/*
 * Page that shows the user's referral promo code, a counter of used against maximum redemptions,
 * and a description, and lets the user share the code or open a help dialog. onCreate obtains the
 * view model. onViewCreated sets up the action bar and share button, binds views, observes the
 * config and renders once, and each config change renders again through refreshCounter. Most
 * interface overrides pass this page to helper classes that hold the real work.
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
import com.quanorix.ems.promocodes.newgui.views.PromoCodeCounterView;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Share promo code")
public class SharePromoCodePage extends PageCommonFragment
        implements ActionBarProvider, BottomBarHost, PageHost {
    /**
     * Bound in onViewCreated; refreshCounter writes to both, so it must not run before then.
     */
    public TextView descriptionView;
    public TextView codeView;
    /**
     * Created on the first help request and reused after that.
     */
    public ShareDialogFragment helpFragment;
    /**
     * Set in onCreate, before onViewCreated reads it.
     */
    public PromoCodeViewModel viewModel;

    @Override
    public int getLayoutRes() {
        return R.layout.share_promo_code_page;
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
    public void saveInstanceState(Bundle outState) {
        PresenterBridge.saveInstanceState(this, outState);
    }

    @Override
    public void deliverResult(int resultCode, Object data) {
        PresenterBridge.deliverResult(this, resultCode, data);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }

    @Override
    public void dismissWithResult(int requestedCode) {
        PresenterBridge.dismissWithResult(this, requestedCode);
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.promo_code_refer_friend);
        ((EmsActionBar) getContainer()).setHelpPage(PageArguments.PROMO_CODES);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_share);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::shareReferralCode);

        // These lookups must come before the first refreshCounter call below.
        codeView = view.findViewById(R.id.share_code);
        descriptionView = view.findViewById(R.id.share_promo_code_description);

        View explanation = view.findViewById(R.id.promo_code_explanation);
        explanation.setOnClickListener(this::openHowItWorks);
        // Tied to the view lifecycle, so updates stop when the view is destroyed. The direct call
        // also renders whatever config is already present.
        viewModel.getConfigLiveData().observe(getViewLifecycleOwner(), this::onShareStateChanged);
        refreshCounter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(PromoCodeViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The help fragment's onDestroy is called by hand when the page is destroyed.
        if (helpFragment != null) {
            helpFragment.onDestroy();
        }
    }

    /**
     * Logs the event and reads the subject and link text first; without a config it returns before
     * sharing. The message is formatted from the promo code and the link text.
     */
    private void shareReferralCode(View view) {
        getViewModel(EventLogger.class).logEvent(AnalyticsEvent2.PROMO_CODES_SHARE_PROMO_CODE);
        String subject = ResourceHelper.getString2(R.string.promo_code_check_out_this_app);
        String linkText = EventBus3.createTask(SettingKeys3.configStringKey).getResult();
        PromoCodeInfo promoCodeInfo = viewModel.getPromoConfig();
        if (promoCodeInfo == null) {
            return;
        }
        String promoCodeText = ResourceHelper.getFormattedString(R.string.promo_code_share_message,
                promoCodeInfo.getPromoCode(), linkText);
        ActivityUtils.shareText(subject, promoCodeText);
    }

    private void openHowItWorks(View view) {
        showHelpFragment();
        getViewModel(EventLogger.class).logEvent(AnalyticsEvent2.PROMO_CODES_SHARE_HOW_TO_WORKS);
    }

    private void onShareStateChanged(PromoCodeInfo usageinfo) {
        refreshCounter();
    }

    /**
     * Does nothing until a config exists. Old views are removed so repeated calls don't stack
     * counters. The counter shows used against maximum uses, four items per row.
     */
    public final void refreshCounter() {
        PromoCodeInfo promoCodeInfo = viewModel.getPromoConfig();
        if (promoCodeInfo != null) {
            ViewGroup layout = requireView().findViewById(R.id.promo_code_layout);
            layout.removeAllViews();
            PromoCodeCounterView counter = new PromoCodeCounterView(getContext(), promoCodeInfo.getUsedCount(),
                    promoCodeInfo.getMaxUses(), 0);
            counter.setItemsInRows(4);
            counter.setIconResource(R.drawable.promo_code_reward_unlocked);
            counter.setDefaultStateIconResource(R.drawable.promo_code_reward_locked);
            counter.setShowNumberEnabled(true);
            layout.addView(counter);

            codeView.setText(promoCodeInfo.getPromoCode());
            // Once used reaches or passes the maximum, a congratulation keyed by the maximum is
            // shown. Otherwise the remaining count is shown: for example, maximum 5 and used 2
            // gives 3.
            if (promoCodeInfo.getUsedCount() >= promoCodeInfo.getMaxUses()) {
                descriptionView.setText(ResourceHelper.getPluralText
                        (R.plurals.promo_code_congratulations, promoCodeInfo.getMaxUses()));
            } else {
                descriptionView.setText(ResourceHelper.getPluralText
                        (R.plurals.promo_code_share_code_description,
                                promoCodeInfo.getMaxUses() - promoCodeInfo.getUsedCount()));
            }
        }
    }

    public final void showHelpFragment() {
        // Setup runs only once; later requests show the same fragment again.
        if (helpFragment == null) {
            helpFragment = new ShareDialogFragment();
            helpFragment.setup();
        }
        helpFragment.showChild(this, 0);
    }
}
