/*
 * Shows the screen after a promo or referral code has been applied. onCreate must run first: it
 * fetches the view model and reads the bonus month count from arguments made by createArguments,
 * defaulting to 1. onViewCreated then sets the action bar, wires skip and share to close with a
 * cancelled or OK result, and logs and shows one of two reward layouts depending on the code. The
 * view model's promo is cleared once the screen has read the code and config.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.promocodes.newgui.views.PromoCodeCounterView;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Promo code applied")
public class PromoCodeCompleteFragment extends PageCommonFragment implements ActionBarProvider, BottomBarHost, PageHost {

    private static final String KEY_BONUS_MONTHS = "KEY_BONUS_MONTHS";

    public TextView infoText;

    public View iconView;
    /**
     * Default used when there are no arguments or the key is absent.
     */
    public int monthCount = 1;

    public PromoCodeViewModel viewModel;

    public static Bundle createArguments(int bonusMonths) {
        Bundle args = new Bundle();
        args.putInt(KEY_BONUS_MONTHS, bonusMonths);
        return args;
    }

    private void onSkipClicked(View view) {
        dismissWithResult(Activity.RESULT_CANCELED);
    }

    private void onShareClicked(View view) {
        dismissWithResult(Activity.RESULT_OK);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar)getContainer()).setTitle(R.string.promo_code_reward_unlocked);
        ((EmsActionBar) getContainer()).setHelpPage(PageArguments.PROMO_CODES);
        infoText = view.findViewById(R.id.promo_code_info);
        iconView = view.findViewById(R.id.promo_code_icon);

        view.findViewById(R.id.skip_button).setOnClickListener(this::onSkipClicked);
        view.findViewById(R.id.share_your_code_button).setOnClickListener(this::onShareClicked);

        EventLogger shareViewModel = getViewModel(EventLogger.class);

        // Needs viewModel from onCreate; equals is called on the code, so a null code throws.
        String promoCode = viewModel.getPromoCode();
        // Only the literal code PROMO gets the month text with the icon; any other code is logged
        // as a manually entered referral code and gets the counter view.
        if (promoCode.equals("PROMO")) {
            showPromoReward();
            shareViewModel.logEventWithSource(AnalyticsEvent2.PROMO_CODES_APPLIED_PROMO_CODE, promoCode);
        } else {
            String useType = "Insert code manually";
            shareViewModel.logEventWithSource(AnalyticsEvent2.PROMO_CODES_APPLIED_REFERRAL_CODE, useType);
            showReferralReward(viewModel.getPromoConfig());
        }
        // Cleared only after both branches have read the code and the config.
        viewModel.clearPromo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(PromoCodeViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            // Example: arguments holding 3 give monthCount 3; without the key it stays 1.
            monthCount = args.getInt(KEY_BONUS_MONTHS, monthCount);
        }
    }

    public final void showPromoReward() {
        infoText.setText(ResourceHelper.getPluralText(R.plurals.promo_code_month_of_free, monthCount));
        iconView.setVisibility(View.VISIBLE);
    }

    public final void showReferralReward(PromoCodeInfo promoCodeInfo) {
        infoText.setText(ResourceHelper.getPluralText(R.plurals.promo_code_month_of_free, monthCount));
        // The counter gets the used count, the maximum uses and the month count; it shows four
        // items per row, unlocked and locked icons, and numbers.
        PromoCodeCounterView view
                = new PromoCodeCounterView(getContext(), promoCodeInfo.getUsedCount(), promoCodeInfo.getMaxUses(), monthCount);
        view.setItemsInRows(4);
        view.setIconResource(R.drawable.promo_code_reward_unlocked);
        view.setDefaultStateIconResource(R.drawable.promo_code_reward_locked);
        view.setShowNumberEnabled(true);
        // Each call adds one more counter view to the promo_code_image container.
        ViewGroup rewardImage = getView().findViewById(R.id.promo_code_image);
        rewardImage.addView(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.promo_code_activation_complete;
    }
}
