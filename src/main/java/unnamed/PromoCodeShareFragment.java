/*
 * Shows the user's promo code with a share button and an explanation link, inside containers that
 * add an action bar and a bottom button bar. The view model is fetched in onCreate, so it is ready
 * when onViewCreated sets up the bars and finds the text views. onViewCreated then fills those
 * views from the current promo configuration and observes later configuration changes for the
 * view's lifetime. Sharing logs an analytics event and sends a formatted message. The explanation
 * link opens a share dialog that is created once and then reused.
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

@AnalyticsName("Share promo code SL")
public class PromoCodeShareFragment extends PageCommonFragment implements ActionBarProvider, BottomBarHost {

    public PromoCodeViewModel promoCodeModel;

    public TextView shareCodeView;
    public TextView descriptionView;
    public ShareDialogFragment shareDialog;

    private void onShareClicked(View view) {
        PromoCodeInfo promoConfig = promoCodeModel.getPromoConfig();
        // With no configuration there is no code to share, so the click is ignored and no event is
        // logged.
        if (promoConfig == null) {
            return;
        }
        getViewModel(EventLogger.class).logEvent(AnalyticsEvent2.PROMO_CODES_SHARE_PROMO_CODE);

        // The message is formatted from the promo code and a second value taken from an event
        // task's result.
        ActivityUtils.shareText(ResourceHelper.getString(R.string.promo_code_check_out_this_app),
                ResourceHelper.getFormattedString(R.string.promo_code_share_message, promoConfig.getPromoCode(), EventBus3.createTask(EventKeys.kpStringKey).getResult()));
    }

    private void onExplanationClicked(View view) {
        showShareDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.promo_code_refer_friend);
        ((EmsActionBar) getContainer()).setHelpPage(PageArguments.PROMO_CODES);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_share);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onShareClicked);
        // Both views must be looked up before updatePromoCode runs, because it writes to them
        // directly.
        shareCodeView = view.findViewById(R.id.share_code);
        descriptionView = view.findViewById(R.id.share_promo_code_description);
        view.findViewById(R.id.promo_code_explanation).setOnClickListener(this::onExplanationClicked);

        // Fills the views once from the current value; later values arrive through the observer
        // below.
        updatePromoCode(promoCodeModel.getPromoConfig());
        // A configuration downloaded while the view exists updates it too.
        promoCodeModel.getConfigLiveData().observe(getViewLifecycleOwner(), this::updatePromoCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so that it exists before onViewCreated reads it.
        promoCodeModel = getViewModel(PromoCodeViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog exists only after the explanation link has been clicked at least once, so it
        // may still be null here.
        if (shareDialog != null) {
            shareDialog.onDestroyView();
        }
    }

    public final void updatePromoCode(PromoCodeInfo promoConfig) {
        // A null configuration is skipped, so the views keep whatever text they last showed.
        if (promoConfig != null) {
            shareCodeView.setText(promoConfig.getPromoCode());
            descriptionView.setText(ResourceHelper.getHtml(R.string.promo_code_protect_your_friends));
        }
    }

    public final void showShareDialog() {
        // Creating and setting up the dialog only once lets repeated clicks reuse the same
        // instance.
        if (shareDialog == null) {
            shareDialog = new ShareDialogFragment();
            shareDialog.setup();
        }
        shareDialog.showChild(this, 0);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.share_promo_code_for_subscription_layout;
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
}
