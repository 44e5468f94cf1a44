package com.quanorix.ems.activation.newgui.common.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.BuyViewModel;
import unnamed.ProductInfo2;
import unnamed.ResourceHelper;

/**
 * Stlacitko na kupu licencie/renew alebo chybova hlaska
 */
public class BuyButtonComponent extends PageComponent
  implements View.OnClickListener {
    public TextView detailText;
    public TextView headerText;
    public LinearLayout buttonLayout;
    public View buyButton;
    public BuyViewModel buyViewModel;

    public BuyButtonComponent(@NonNull Context context) {
        super(context);
    }

    public BuyButtonComponent(@NonNull Context context, String text) {
        this(context);
    }

    @Override
    public int getLayout() {
        return R.layout.buy_button_component;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner owner, Context context) {
        buyViewModel = getViewModel(BuyViewModel.class);

        // These observers are registered before onLifecycleAttached looks up the views. setEnabled
        // checks for a missing button for that reason.
        buyViewModel.getStateLiveData().observe(owner, (state) -> onStateChanged((int) state));
        buyViewModel.getVisibleLiveData().observe(owner, this::onVisibilityChanged);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        buttonLayout = (LinearLayout) findViewById(R.id.buy_button_layout);
        buyButton = findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);
        headerText = (TextView) findViewById(R.id.buy_button_header);
        detailText = (TextView) findViewById(R.id.buy_button_detail);
        // The component itself also routes clicks here, but only the buy_button id starts a
        // purchase.
        setOnClickListener(this);
        setStandardMode();
    }

    @Override
    public void onClick(View v) {
        if (R.id.buy_button == v.getId()) {
            onBuyClicked();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (null != buyButton) {
            buyButton.setEnabled(enabled);
        }
    }

    public final void onBuyClicked() {
        buyViewModel.startPurchase();

        // The button is disabled only if startPurchase left a purchase in progress.
        if (buyViewModel.isPurchaseInProgress()) {
            setEnabled(false);
        }
    }

    public final void onVisibilityChanged(Boolean visibility) {
        // This only hides the layout. A later true value does not show it again.
        if (!visibility) {
            hideButtonLayout();
        }
    }

    public final void onStateChanged(int state) {
        // State 1 switches to the error texts and disables the button. Any other state shows the
        // standard (buy or renew) texts and enables it.
        if (1 == state) {
            setErrorMode();
        } else {
            setStandardMode();
        }
        setEnabled(1 != state);
    }

    private void setStandardMode() {
        // Renew text takes priority whenever the product is renewable.
        if (buyViewModel.isRenewable()) {
            setRenewMode();
        } else {
            setPurchaseMode();
        }
    }

    private void setRenewMode() {
        setRenewMode(buyViewModel.getRenewProduct(), buyViewModel.getPurchaseProduct());
    }

    private void setPurchaseMode() {
        setPurchaseMode(buyViewModel.getPurchaseProduct());
    }

    public final void setErrorMode() {
        buyButton.setBackgroundResource(R.drawable.mtrl_btn_flat_background);
        headerText.setText(R.string.common_error);
        headerText.setTextColor(ResourceHelper.getColor2(R.color.text_security_risk));
        detailText.setText(ResourceHelper.getString(R.string.activation_google_play_no_items_for_purchase));
        detailText.setTextColor(ResourceHelper.getColor2(R.color.text_security_risk));
        detailText.setVisibility(View.VISIBLE);
    }

    public final void hideButtonLayout() {
        buttonLayout.setVisibility(GONE);
    }

    public final void setRenewMode(ProductInfo2 renew, ProductInfo2 purchase) {
        headerText.setText(R.string.premium_renew);

        // The detail text is left unchanged when either product is missing.
        if (renew != null && purchase != null) {
            setDetailText(ResourceHelper.getFormattedHtml(R.string.premium_one_year_license_discount, renew.getPrice(), purchase.getPrice()));
        }
    }

    public final void setDetailText(CharSequence formattedHtml) {
        // Null or empty text hides the detail line rather than showing it blank.
        if (formattedHtml != null && formattedHtml.length() > 0) {
            detailText.setText(formattedHtml);
            detailText.setVisibility(VISIBLE);
        } else {
            detailText.setVisibility(GONE);
        }
    }

    public final void setPurchaseMode(ProductInfo2 purchase) {
        headerText.setText(R.string.premium_buy);

        if (purchase != null) {
            setDetailText(ResourceHelper.getFormattedHtml(
                    R.string.premium_one_year_license, purchase.getPrice()));
        }
    }
}
