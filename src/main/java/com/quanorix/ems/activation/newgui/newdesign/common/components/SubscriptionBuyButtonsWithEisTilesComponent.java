/*
 * Shows a mobile yearly tile and an EIS yearly tile, with their SKUs held in public fields that
 * callers can replace through the setters. The getters return the fields as they stand, so a
 * setter takes effect on the next applyPrices call. That method writes each product's display
 * price only when both SKUs are found in the map, and it sets no discount.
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
import unnamed.ProductInfo2;
import unnamed.ViewBindings;

public class SubscriptionBuyButtonsWithEisTilesComponent extends SubscriptionBuyButtonComponent implements View.OnClickListener {

    /**
     * These are defaults; a setter must run before applyPrices for the new SKU to be looked up.
     */
    public String mobileSubscriptionSku = "eset.gp.subscription.yearly";
    public String eisSubscriptionSku = "eset.gp.subscription.yearly.eis";

    public SubscriptionBuyButtonsWithEisTilesComponent(@NonNull Context context) {
        this(context, null);
    }

    public SubscriptionBuyButtonsWithEisTilesComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.subscribe_buttons_with_eis;
    }

    /**
     * The style is not used, so the layout stays as inflated.
     */
    @Override
    public void setConfig(ButtonStyle style) {

    }

    @Override
    public String getFirstItemSku() {
        return mobileSubscriptionSku;
    }

    @Override
    public String getSecondItemSku() {
        return eisSubscriptionSku;
    }

    /**
     * The value is not checked; an SKU absent from the price map makes applyPrices skip all
     * updates.
     */
    public void setEisSubscriptionSKU(String skuString) {
        eisSubscriptionSku = skuString;
    }

    public void setMobileSubscriptionSKU(String skuString) {
        mobileSubscriptionSku = skuString;
    }

    @Override
    public void applyPrices(Map<String, ProductInfo2> productInfoMap) {
        // Despite the names, month and year hold the mobile and EIS products, and both are yearly
        // SKUs by default.
        ProductInfo2 month = productInfoMap.get(getFirstItemSku());
        ProductInfo2 year = productInfoMap.get(getSecondItemSku());
        if (month != null && year != null) {
            // Display price is used here rather than the plain price the other tile components
            // show.
            ViewBindings.setTextById(getRootView(), R.id.first_price, month.getDisplayPrice());
            ViewBindings.setTextById(getRootView(), R.id.second_price, year.getDisplayPrice());
        }
    }
}
