/*
 * Shows a two-tile purchase choice between a fixed monthly subscription and a yearly special
 * offer, filling in prices from a SKU-to-product map. The second SKU is the display name of the
 * country filter held in the StatefulFragment view model when one is set, and a fixed
 * special-yearly SKU otherwise, so applyPrices looks up whichever SKU is current when it is
 * called. Prices and the discount are written only when both products are present. The first-year
 * label is set when the lifecycle attaches, after the base class has run its own attach step.
 */
package com.quanorix.ems.activation.newgui.newdesign.common.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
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

public class SubscriptionBuyButtonSpecialTilesComponent extends SubscriptionBuyButtonWithSpecialOfferComponent {

    public SubscriptionBuyButtonSpecialTilesComponent(@NonNull Context context) {
        this(context, null);
    }

    public SubscriptionBuyButtonSpecialTilesComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.subscribe_buttons_special_tiles;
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
        // The filter is read on every call, so the returned SKU follows the current state, and the
        // filter's display name is used directly as the SKU key.
        CountryFilter countryFilter = this.getViewModel(StatefulFragment.class).getState().getValue();

        if (countryFilter != null) {
            return countryFilter.getDisplayName();
        }
        return "eset.gp.subscription.yearly.special";
    }

    @Override
    public void applyPrices(Map<String, ProductInfo2> productInfoMap) {
        ProductInfo2 month = productInfoMap.get(getFirstItemSku());
        ProductInfo2 year = productInfoMap.get(getSecondItemSku());
        // If either product is missing from the map, nothing is updated and the views keep their
        // earlier text.
        if (month != null && year != null) {
            // The discount compares the yearly product's regular price with its introductory
            // price; the monthly product plays no part in it.
            setDiscount(LicensePriceUtils.calculateDiscount(year.getPriceMicros(), year.getIntroductoryPriceMicros(), 1));
            String thenYearlyPriceDescription = String.format(getResources().getString(R.string.subscribe_then_year_price), year.getPrice());
            ((TextView) findViewById(R.id.then_yearly_price_description)).setText(thenYearlyPriceDescription);

            ViewBindings.setTextById(getRootView(), R.id.first_price, month.getPrice());
            // The yearly tile shows the introductory price, while the regular yearly price goes
            // into the "then" description set above.
            ViewBindings.setTextById(getRootView(), R.id.second_price, year.getIntroductoryPrice());
        }
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        super.onLifecycleAttached(owner);
        // The slash removal below runs "/ " before "/" so spacing stays single: "a / b" becomes "a
        // b", whereas removing "/" first would leave "a  b".
        String yearlyPriceDescription = getResources().getString(R.string.subscribe_yearly_per_first_year);
        // Strip the slash separator from the label
        yearlyPriceDescription = yearlyPriceDescription.replace("/ ", "").replace("/", "");
        ((TextView) findViewById(R.id.first_year_description)).setText(yearlyPriceDescription);
    }
}
