package com.quanorix.ems.activation.newgui.common.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.BaseDialogFragment2;
import unnamed.ButtonStyle;
import unnamed.LocaleUtils;
import unnamed.LicensePremiumPresenter;
import unnamed.LogSink;
import unnamed.ResourceHelper;

/**
 * Two subscribe buttons plus an error view. setEnabled always switches both buttons together.
 */
public class AmazonBuyButtonComponent extends PageComponent 
  implements View.OnClickListener {
    public LogSink purchaseListener;
    public View firstSubscribeButton;
    public View secondSubscribeButton;
    public TextView purchaseErrorView;
    public LicensePremiumPresenter viewModel;

    public AmazonBuyButtonComponent(@NonNull Context context) {
        super(context, null);
    }

    public AmazonBuyButtonComponent(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public int getLayout() {
        return R.layout.subscribe_buttons_buttons_control;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner owner, @NonNull Context context) {
        viewModel =
          getViewModel(LicensePremiumPresenter.class);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        purchaseErrorView = findViewById(R.id.purchase_error);
        firstSubscribeButton = findViewById(R.id.subscribe_first_button);
        // Both buttons share this listener, and onClick tells them apart by view id.
        firstSubscribeButton.setOnClickListener(this);
        secondSubscribeButton = findViewById(R.id.subscribe_second_button);
        secondSubscribeButton.setOnClickListener(this);
        // A progress value of 1 shows the purchase error. Any other value re-enables both buttons.
        viewModel.getProgressValue().observe(owner, (i) -> onStateChanged((int) i));
        // purchaseListener is called with null each time the premium state turns true, and only if
        // it was given in setup.
        viewModel.getPremiumState().observe(owner, this::onLoadingChanged);
        // setEnabled is overridden, so this affects only the two buttons.
        setEnabled(viewModel.isPremium());
        // Only the second button is restyled from the helper's style, with equal padding on all
        // four sides.
        setConfig(viewModel.getPurchaseHelper());
        LocaleUtils.refreshView(this);
    }

    public void setup(@NonNull BaseDialogFragment2 owner, int index, LogSink purchaseListener) {
        this.purchaseListener = purchaseListener;
        super.bindLifecycleOwner(owner, index);
    }

    public void setTermsOfServiceTextVisible(boolean visibility) {
        TextView termsOfServicesView = findViewById(R.id.subscribe_terms_of_services);
        termsOfServicesView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void onPurchaseRequested() {
        viewModel.openRestorePage();
    }

    @Override
    public void onClick(View view) {
        if (R.id.subscribe_first_button == view.getId()) {
            // The buttons stay disabled until the progress value changes to something other than
            // 1.
            setEnabled(false);
            viewModel.openPremiumPage();
        } else if (R.id.subscribe_second_button == view.getId()) {
            setEnabled(false);
            viewModel.openRenewPage();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Must not run before onLifecycleAttached has looked up both buttons.
        firstSubscribeButton.setEnabled(enabled);
        secondSubscribeButton.setEnabled(enabled);
    }

    private void onLoadingChanged(Boolean loading) {
        if (purchaseListener != null && loading) {
            purchaseListener.onAction(null);
        }
    }

    public final void onStateChanged(int state) {
        // The error view is never hidden here once it has been shown.
        if (1 == state) {
            showPurchaseError();
        } else {
            setEnabled(true);
        }
    }

    private void setConfig(ButtonStyle config){
        secondSubscribeButton.setBackgroundResource(config.getDrawableRes());
        int paddingStart = ResourceHelper.getDimensionPixelSize(R.dimen.page_content_inner_margin_half);
        int paddingEnd = ResourceHelper.getDimensionPixelSize(R.dimen.page_content_inner_margin_half);
        int paddingTop = ResourceHelper.getDimensionPixelSize(R.dimen.page_content_inner_margin_half);
        int paddingBottom = ResourceHelper.getDimensionPixelSize(R.dimen.page_content_inner_margin_half);
        secondSubscribeButton.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        TextView buttonText = (TextView) findViewById(R.id.subscribe_second_button_header);
        buttonText.setTextColor(ResourceHelper.getColorStateList2(config.getColorRes()));
        TextView buttonDescriptionText = (TextView) findViewById(R.id.subscribe_second_button_detail);
        buttonDescriptionText.setTextColor(ResourceHelper.getColorStateList2(config.getColorRes()));
    }

    public final void showPurchaseError() {
        purchaseErrorView.setVisibility(VISIBLE);
        purchaseErrorView.setText(R.string.activation_google_play_no_items_for_purchase);
    }
}
