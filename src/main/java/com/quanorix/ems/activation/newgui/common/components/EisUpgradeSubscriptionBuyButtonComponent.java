package com.quanorix.ems.activation.newgui.common.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.ems2.tele2.R;

import unnamed.WizardNavigator;
import unnamed.BillingEventType;
import unnamed.BillingViewModel2;
import unnamed.BaseDialogFragment2;
import unnamed.ConnectionViewModel;
import androidx.core.content.ContextCompat;
import unnamed.LogSink;
import unnamed.StatusViewModel2;
import unnamed.StringUtils2;
import unnamed.SubscriptionIds;

/**
 * Upgrade variant using the no-trial ids. Each buy first queries the existing purchase and then
 * launches a purchase based on the result.
 */
public class EisUpgradeSubscriptionBuyButtonComponent extends SubscriptionBuyButtonComponent
        implements View.OnClickListener {
    public FragmentActivity activity;

    public EisUpgradeSubscriptionBuyButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public EisUpgradeSubscriptionBuyButtonComponent(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public String getFirstItemSku() {
        return "ems.gp.subscription.monthly.notrial.eis";
    }

    @Override
    public String getSecondItemSku() {
        return "eset.gp.subscription.yearly.notrial.eis";
    }

    @Override
    public void setup(@NonNull BaseDialogFragment2 owner, int index, String userId, LogSink purchaseFinishedListener) {
        // activity is stored before super.setup, so it is set before any purchase is launched
        // through it.
        activity = owner.getActivity();
        super.setup(owner, index, userId, purchaseFinishedListener);
    }

    @Override
    public void buyFirstItem() {
        // A non-null pair passes its first value as the new id and its second as the old one. A
        // null result only sends an error event.
        getViewModel(BillingViewModel2.class).queryFirstPurchase(getFirstItemSku())
                .subscribe(getLifecycleOwner(), this::onFirstItemUpgradeResult);
    }

    @Override
    public void buySecondItem() {
        getViewModel(BillingViewModel2.class).queryFirstPurchase(getSecondItemSku())
                .subscribe(getLifecycleOwner(), this::onSecondItemUpgradeResult);
    }

    private void onFirstItemUpgradeResult(Pair<String, String> upgradeData) {
        if (upgradeData != null) {
            launchUpgradePurchase(upgradeData.first, upgradeData.second);
        } else {
            showUpgradeNotAllowed();
        }
    }

    private void onSecondItemUpgradeResult(Pair<String, String> upgradeData) {
        if (upgradeData != null) {
            launchUpgradePurchase(upgradeData.first, upgradeData.second);
        } else {
            showUpgradeNotAllowed();
        }

    }

    public final void launchUpgradePurchase(String newSkuId, String oldSkuId) {
        // A non-blank old id buys the new product with an offer against it. A blank or missing old
        // id buys the new product plainly.
        if (!StringUtils2.isBlank(oldSkuId)) {
            getViewModel(ConnectionViewModel.class)
                    .buyProductWithOffer(activity, newSkuId, oldSkuId, 2)
                    .subscribe(getLifecycleOwner(), this::onPurchaseResult);
        } else {
            getViewModel(ConnectionViewModel.class).buyProduct(activity, newSkuId)
                    .subscribe(getLifecycleOwner(), this::onPurchaseResult);
        }
    }

    public final void showUpgradeNotAllowed() {
        WizardNavigator.StepPageBuilder eeb = WizardNavigator.stepPage();
        eeb.put("detail", "Requesting upgrade purchase but old purchase doest not exists");
        eeb.put("pID", getViewModel(StatusViewModel2.class).getDeviceDescription());
        eeb.start(BillingEventType.UPGRADE_NOT_ALLOWED);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        super.onLifecycleAttached(owner);
        TextView purchaseDescriptionText = (TextView) findViewById(R.id.purchase_description);
        purchaseDescriptionText.setText(R.string.subscribe_upgrade_pay_less);
        purchaseDescriptionText.setTextColor(ContextCompat.getColor(getContext(), R.color.special_offer_banner_background_color));
        purchaseDescriptionText.setVisibility(VISIBLE);

        ViewGroup firstSubscriptionLayout = findViewById(R.id.subscribe_first_button);
        final View centerShim = findViewById(R.id.center_shim);
        final View discountTag = findViewById(R.id.discount_tag);

        // If the result's second id is a yearly subscription, the monthly option, its spacer and
        // its discount tag are hidden. A null result leaves their visibility as it was.
        getViewModel(BillingViewModel2.class).queryFirstPurchase(getFirstItemSku()).subscribe(getLifecycleOwner(), upgradeData -> {
            if (upgradeData != null) {
                if (SubscriptionIds.getYearlySubscriptions().contains(upgradeData.second)) {
                    firstSubscriptionLayout.setVisibility(GONE);
                    centerShim.setVisibility(GONE);
                    discountTag.setVisibility(GONE);
                } else {
                    firstSubscriptionLayout.setVisibility(VISIBLE);
                    centerShim.setVisibility(VISIBLE);
                    discountTag.setVisibility(VISIBLE);
                }
            }
        });
    }
}
