/*
 * Startup wizard variant of the special-offer control. It uses its own layout, stops the offer
 * from being refreshed, and shows only the offer product's prices. Taps on the first button go to
 * an outside listener instead of starting a purchase.
 */
package com.quanorix.ems.activation.newgui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.activation.newgui.common.components.SubscriptionBuyButtonWithSpecialOfferComponent;
import com.quanorix.ems2.tele2.R;

import java.util.Map;

import unnamed.ViewBindings;
import unnamed.LicensePriceUtils;
import unnamed.ProductInfo2;
import unnamed.ResourceHelper;

public class StartupWizardSubscriptionBuyButtonComponent extends SubscriptionBuyButtonWithSpecialOfferComponent
        implements View.OnClickListener {

    public StartupWizardSubscriptionBuyButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public StartupWizardSubscriptionBuyButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.startup_wizard_subscribe_buttons_control;
    }

    // The special offer is not refreshed here.
    @Override
    public void refreshOffer() { }

    @Override
    public void applyPrices(Map<String, ProductInfo2> prices) {
        final ProductInfo2 yearsPrices = prices.get(getSecondItemSku());
        if (yearsPrices != null) {
            // The discount compares the offer's regular price with its effective price, both in
            // micros; the first item's price is not used, and nothing changes if the offer SKU has
            // no entry.
            final int discount = LicensePriceUtils.calculateDiscount(yearsPrices.getPriceMicros(), yearsPrices.getEffectivePriceMicros(), 1);
            setDiscount(discount);
            // The first button shows a fixed one-month label instead of a price. The second button
            // shows the display price as its header and the regular yearly price as its detail.
            ViewBindings.setTextById(firstButton, R.id.subscribe_first_button_detail, ResourceHelper.getString2(R.string.common_1_month));
            ViewBindings.setTextById(secondButton, R.id.subscribe_second_button_header, ResourceHelper.formatHtml(yearsPrices.getDisplayPrice()));
            ViewBindings.setTextById(secondButton, R.id.subscribe_second_button_detail, ResourceHelper.getFormattedHtml(R.string.subscribe_then_year_price, yearsPrices.getPrice()));
            ViewBindings.showView(secondButton, R.id.subscribe_second_button_detail);
        }
    }

    @Override
    public void onClick(View v) {
        // A first-button tap neither disables the buttons nor starts a purchase, and with no
        // listener set it does nothing. Any other view goes to the parent, which buys the offer
        // SKU when the second button is tapped.
        if (R.id.subscribe_first_button == v.getId()) {
            if (buttonClickListener != null) {
                buttonClickListener.onFirstButtonClick();
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Set through setButtonClickListener; it receives only first-button taps.
     */
    public interface ButtonClickListener{
        void onFirstButtonClick();
    }

    public ButtonClickListener buttonClickListener;

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
