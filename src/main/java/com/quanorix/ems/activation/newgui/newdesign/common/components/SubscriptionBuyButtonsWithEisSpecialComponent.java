/*
 * Shows two tiles. The first is a special yearly offer, or the SKU named by the country filter's
 * display name when a filter is set; the second is a fixed yearly EIS subscription. applyPrices
 * resolves both SKUs at call time, sets a discount from the first product's regular and effective
 * prices, and picks one of two price layouts depending on whether the first SKU is the monthly
 * one. When the lifecycle attaches, the second button gets the primary-button background and the
 * first-year label is set after the base class has run.
 */
package com.quanorix.ems.activation.newgui.newdesign.common.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.activation.newgui.common.components.SubscriptionBuyButtonWithSpecialOfferComponent;
import com.quanorix.ems2.tele2.R;

import java.util.Map;

import unnamed.ButtonStyle;
import unnamed.CountryFilter;
import unnamed.LicensePriceUtils;
import unnamed.ProductInfo2;
import unnamed.StatefulFragment;
import unnamed.ViewBindings;

public class SubscriptionBuyButtonsWithEisSpecialComponent extends SubscriptionBuyButtonWithSpecialOfferComponent implements View.OnClickListener {
    public SubscriptionBuyButtonsWithEisSpecialComponent(@NonNull Context context) {
        this(context, null);
    }

    public SubscriptionBuyButtonsWithEisSpecialComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.subscribe_buttons_eis_special;
    }

    @Override
    public void setConfig(ButtonStyle style) {

    }

    @Override
    public String getFirstItemSku() {
        // The filter is read on every call, so applyPrices and the branch test below each see the
        // current state.
        CountryFilter countryFilter = this.getViewModel(StatefulFragment.class).getState().getValue();

        if (countryFilter != null) {
            return countryFilter.getDisplayName();
        }
        return "eset.gp.subscription.yearly.special";
    }

    @Override
    public String getSecondItemSku() {
        return "eset.gp.subscription.yearly.eis";
    }

    @Override
    public void applyPrices(Map<String, ProductInfo2> productInfoMap) {
        // The variable named month holds the product for the first SKU, which by default is the
        // special yearly offer.
        ProductInfo2 month = productInfoMap.get(getFirstItemSku());
        ProductInfo2 year = productInfoMap.get(getSecondItemSku());
        if (month != null && year != null) {
            // The discount compares the first product's price micros with its effective price
            // micros; the EIS product is not involved.
            setDiscount(LicensePriceUtils.calculateDiscount(month.getPriceMicros(), month.getEffectivePriceMicros(), 1));
            // This branch runs only when the filter's display name equals the monthly SKU string;
            // the fallback SKU never matches, so with no filter set the else branch runs.
            if (getFirstItemSku().equals("ems.gp.subscription.monthly")) {
                ViewBindings.setTextById(getRootView(), R.id.first_price, month.getPrice());
                ViewBindings.setTextById(getRootView(), R.id.second_price, year.getPrice());
            } else {
                // For the special offer, the tile shows the introductory price and the regular
                // price goes into the "then" text.
                String thenYearlyPriceDescription = String.format(getResources().getString(R.string.subscribe_then_year_price), month.getPrice());
                ((TextView) findViewById(R.id.then_yearly_price_description)).setText(thenYearlyPriceDescription);
                ViewBindings.setTextById(getRootView(), R.id.first_price, month.getIntroductoryPrice());
                ViewBindings.setTextById(getRootView(), R.id.second_price, year.getPrice());
            }
        }
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        super.onLifecycleAttached(owner);
        // Gives the EIS tile's button the primary-button background after the base class has
        // finished its attach step.
        secondButton.setBackgroundResource(R.drawable.compound_mtrl_primary_button);
        // The slash removal below runs "/ " before "/" so spacing stays single, turning "a / b"
        // into "a b".
        String yearlyPriceDescription = getResources().getString(R.string.subscribe_yearly_per_first_year);
        // Strip the slash separator from the label
        yearlyPriceDescription = yearlyPriceDescription.replace("/ ", "").replace("/", "");
        ((TextView) findViewById(R.id.first_year_description)).setText(yearlyPriceDescription);
    }
}
