/*
 * Renders an upgrade-to-premium panel with a feature table, tick icons, a discount tag and a
 * button, and switches it between upgrade, trial and special-offer looks. On lifecycle attach it
 * caches its views, shows the upgrade look, and then observes the billing purchase state. Each
 * state change picks a look from the purchase type, the device's premium offer type and the
 * country filter. The special-offer look also observes the SKU map so the discount tag follows
 * price updates. Every show method writes through the cached views, so none may run before
 * onLifecycleAttached has filled them.
 */
package com.quanorix.ems.activation.newgui.newdesign.common.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.Map;

import androidx.core.content.ContextCompat;
import unnamed.CountryFilter;
import unnamed.BillingViewModel4;
import unnamed.LicensePriceUtils;
import unnamed.ModuleLookup;
import unnamed.PremiumOfferType;
import unnamed.ProductInfo2;
import unnamed.PurchaseType;
import unnamed.ResourceHelper;
import unnamed.StatefulFragment;

public class UpgradeToPremiumComponent extends PageComponent {
    public TextView discountTag;
    /**
     * Fixed at seven slots; applyTheme dereferences every slot, so each must be assigned before it
     * runs.
     */
    public ImageView[] tickImages = new ImageView[7];
    public ViewGroup upgradeButton;
    public TextView premiumTitle;
    /**
     * Fixed at nine slots; like the tick images, each must be assigned before applyTheme loops
     * over them.
     */
    public TableRow[] tableRows = new TableRow[9];
    public TextView firstButtonHeader;

    public UpgradeToPremiumComponent(@NonNull Context context) {
        this(context, null);
    }

    public UpgradeToPremiumComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeToPremiumComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.upgrade_to_premium_component;
    }

    @Override
    public void bindLifecycleOwner(@NonNull LifecycleOwner owner, int lifecycleEvent) {
        super.bindLifecycleOwner(owner, lifecycleEvent);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        super.onLifecycleAttached(owner);
        discountTag = findViewById(R.id.discount_tag);
        upgradeButton = findViewById(R.id.upgrade_to_premium_button);
        premiumTitle = findViewById(R.id.tv_premium_title);
        firstButtonHeader = findViewById(R.id.subscribe_first_button_header);
        tickImages[0] = findViewById(R.id.iv_tick1);
        tickImages[1] = findViewById(R.id.iv_tick2);
        tickImages[2] = findViewById(R.id.iv_tick3);
        tickImages[3] = findViewById(R.id.iv_tick4);
        tickImages[4] = findViewById(R.id.iv_tick5);
        tickImages[5] = findViewById(R.id.iv_tick6);
        tickImages[6] = findViewById(R.id.iv_tick7);
        tableRows[0] = findViewById(R.id.tr_row_1);
        tableRows[1] = findViewById(R.id.tr_row_2);
        tableRows[2] = findViewById(R.id.tr_row_3);
        tableRows[3] = findViewById(R.id.tr_row_4);
        tableRows[4] = findViewById(R.id.tr_row_5);
        tableRows[5] = findViewById(R.id.tr_row_6);
        tableRows[6] = findViewById(R.id.tr_row_7);
        tableRows[7] = findViewById(R.id.tr_row_8);
        tableRows[8] = findViewById(R.id.tr_row_9);

        // Runs only after all lookups because it writes through the cached views, and gives the
        // default look before any billing state arrives.
        showUpgradeState();

        final BillingViewModel4 billingViewModel = getViewModel(BillingViewModel4.class);

        // The observer is bound to owner, so callbacks stop once that lifecycle is destroyed.
        billingViewModel.getState().observe(owner, purchaseType -> onSubscriptionStateChanged(owner, purchaseType));
    }

    private void onSubscriptionStateChanged(LifecycleOwner owner, PurchaseType purchaseType) {
        // NONE always gives the upgrade look. Otherwise a trial offer type wins over the purchase
        // type. SUBS_SPECIAL with a filter limit above zero gives the special offer, and with no
        // filter or a limit of zero it falls back to the upgrade look. Any other non-NONE type
        // leaves the current look unchanged.
        if (purchaseType != PurchaseType.NONE) {
            PremiumOfferType offerType = getViewModel(ModuleLookup.class).getDeviceModule();
            if (offerType == PremiumOfferType.TRIAL || offerType == PremiumOfferType.TRIAL_WITH_EIS) {
                showTrialState();
            } else if (purchaseType == PurchaseType.SUBS_SPECIAL) {
                CountryFilter filter = (CountryFilter) getViewModel(StatefulFragment.class).getState().getValue();
                if (filter != null && filter.getLimit() > 0) {
                    showSpecialOffer(filter, owner);
                } else {
                    showUpgradeState();
                }
            }
        } else {
            showUpgradeState();
        }
    }

    /**
     * A positive percent, for example 20, shows the tag with the formatted text; zero or a
     * negative value hides it.
     */
    private void setDiscount(int percent) {
        if (percent > 0) {
            discountTag.setText(ResourceHelper.getFormattedHtml(R.string.subscribe_discount, percent));
            discountTag.setVisibility(View.VISIBLE);
        } else {
            discountTag.setVisibility(View.GONE);
        }
    }

    public final void showUpgradeState() {
        applyTheme(R.drawable.tick_blue, R.color.dashboard_blue);
        // The discount tag is hidden in both the upgrade and trial looks; only the special offer
        // shows it.
        discountTag.setVisibility(View.GONE);
        upgradeButton.setBackgroundResource(R.drawable.compound_mtrl_primary_button);
        firstButtonHeader.setText(R.string.premium_upgrade_to_premium_header);
    }

    public final void showTrialState() {
        applyTheme(R.drawable.tick_premium, R.color.special_offer_banner_background_color);
        discountTag.setVisibility(View.GONE);
        upgradeButton.setBackgroundResource(R.drawable.special_offer_background);
        firstButtonHeader.setText(R.string.trial_try_thirty_days_free);
    }

    public final void showSpecialOffer(CountryFilter filter, LifecycleOwner owner) {
        final BillingViewModel4 billingViewModel = getViewModel(BillingViewModel4.class);

        // Each SKU map emission recomputes the discount for this filter. The tag is made visible
        // below, and updateDiscount hides it when prices are missing or the discount is not
        // positive.
        billingViewModel.getSkuMap().observe(owner, productInfos -> updateDiscount(filter, productInfos));

        applyTheme(R.drawable.tick_premium, R.color.special_offer_banner_background_color);
        discountTag.setVisibility(View.VISIBLE);
        upgradeButton.setBackgroundResource(R.drawable.special_offer_background);
        firstButtonHeader.setText(R.string.premium_upgrade_to_premium_header);
    }

    /**
     * Compares the regular yearly SKU's effective price with the effective price of the product
     * named by the filter's display name. A null map or either product missing hides the tag.
     */
    private void updateDiscount(CountryFilter filter, Map<String, ProductInfo2> productInfoMap) {
        if (productInfoMap != null) {
            ProductInfo2 premium = productInfoMap.get(filter.getDisplayName());
            ProductInfo2 premiumYear = productInfoMap.get("eset.gp.subscription.yearly");
            if (premium != null && premiumYear != null) {
                int discount = LicensePriceUtils.calculateDiscount(premiumYear.getEffectivePriceMicros(), premium.getEffectivePriceMicros(), 1);
                setDiscount(discount);
            } else {
                discountTag.setVisibility(View.GONE);
            }
        } else {
            discountTag.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one tick drawable to all seven icons, and one colour, resolved through
     * ContextCompat, to the title text and all nine row backgrounds.
     */
    public final void applyTheme(@DrawableRes int tickImage, @ColorRes int color) {
        premiumTitle.setTextColor(ContextCompat.getColor(getContext(), color));
        for (ImageView imageView : tickImages) {
            imageView.setImageResource(tickImage);
        }
        for (TableRow tableRow : tableRows) {
            tableRow.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        }
    }
}
