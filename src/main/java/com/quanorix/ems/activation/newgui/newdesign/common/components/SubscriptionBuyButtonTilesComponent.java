/*
 * Shows a two-tile choice between a fixed monthly SKU and a fixed yearly SKU, filling in their
 * prices from a SKU-to-product map. applyPrices changes nothing unless both products are present.
 * It then sets the saving badge from both products, writes each tile's price, and builds a
 * description from the yearly product's effective price passed through PriceFormatter.
 */
package com.quanorix.ems.activation.newgui.newdesign.common.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.activation.newgui.common.components.SubscriptionBuyButtonComponent;
import com.quanorix.ems2.tele2.R;

import java.util.Map;

import unnamed.ButtonStyle;
import unnamed.LicensePriceUtils;
import unnamed.ProductInfo2;
import unnamed.ViewBindings;
import unnamed.PriceFormatter;

public class SubscriptionBuyButtonTilesComponent extends SubscriptionBuyButtonComponent implements View.OnClickListener {
    public SubscriptionBuyButtonTilesComponent(@NonNull Context context) {
        this(context, null);
    }

    public SubscriptionBuyButtonTilesComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.subscribe_buttons_tiles;
    }

    /**
     * The style is not used, so the layout stays as inflated.
     */
    @Override
    public void setConfig(ButtonStyle style) {

    }

    @Override
    public String getFirstItemSku() {
        return "ems.gp.subscription.monthly";
    }

    @Override
    public String getSecondItemSku() {
        return "eset.gp.subscription.yearly";
    }

    @Override
    public void applyPrices(Map<String, ProductInfo2> productInfoMap) {
        ProductInfo2 month = productInfoMap.get(getFirstItemSku());
        ProductInfo2 year = productInfoMap.get(getSecondItemSku());
        // A missing product for either SKU skips all updates, leaving the previous text and
        // discount in place.
        if (month != null && year != null) {
            // The saving is computed from both products together, unlike the special-offer tiles,
            // which use only the yearly product's own prices.
            setDiscount(LicensePriceUtils.calculateSaving(month, year));
            // Although named monthly, this string is formatted from the yearly product's effective
            // price micros and its price text, then substituted into the monthly description
            // string through String.format.
            String monthlyPriceString = PriceFormatter.format(year.getEffectivePriceMicros(), year.getPrice());

            ViewBindings.setTextById(getRootView(), R.id.first_price, month.getPrice());
            ViewBindings.setTextById(getRootView(), R.id.second_price, year.getPrice());
            ViewBindings.setTextById(getRootView(), R.id.yearly_price_description, String.format(getContext().getString(R.string.subscribe_monthly_description), monthlyPriceString));
        }
    }
}
