/*
 * Shows an upgrade button whose label and look come from a subscription view model. onInit
 * subscribes to two LiveData streams. Offer data sets the label and shows the component, or hides
 * it when the offer is null. Theme data sets the background, padding and text color. Click
 * listeners set on the component are attached to the inner upgrade button.
 */
package com.quanorix.ems.guipages.pagecomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import androidx.lifecycle.LifecycleOwner;
import unnamed.PremiumOfferType;
import unnamed.ResourceHelper;
import unnamed.StringUtils2;
import unnamed.SubscriptionViewModel;
import unnamed.ThemeResources;

public class PremiumButtonComponent extends PageComponent {

    public TextView upgradeButton;
    /**
     * Assigned in onInit; observeViewModel depends on it already being set.
     */
    public SubscriptionViewModel premiumViewModel;

    public PremiumButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public PremiumButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        upgradeButton = findViewById(R.id.btn_upgrade);
    }

    @Override
    public int getLayout() {
        return R.layout.premium_button_component;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, Context context) {
        premiumViewModel = getViewModel(SubscriptionViewModel.class);

        observeViewModel(lifecycleOwner);
    }

    public final void observeViewModel(LifecycleOwner lifecycleOwner) {
        premiumViewModel.getStatusData().observe(lifecycleOwner, this::onOfferChanged);
        premiumViewModel.getLicenseData().observe(lifecycleOwner, this::applyTheme);
    }

    private void onOfferChanged(Pair<Integer, PremiumOfferType> offer) {
        // A null offer hides the whole component; otherwise first is the discount percentage and
        // second is the offer type.
        if (offer != null) {
            //noinspection ConstantConditions
            showOffer(offer.first, offer.second);
        } else {
            hideButton();
        }
    }

//    Apply theme to the button
    private void applyTheme(ThemeResources theme) {
        // The padding is set after the background because setting a background resource can
        // replace the view's padding with the drawable's own.
        upgradeButton.setBackgroundResource(theme.getBackgroundRes());

        int topAndBottomPadding = ResourceHelper.getDimensionPixelSize(R.dimen.page_content_inner_margin_half);
        int sidePadding = ResourceHelper.getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        upgradeButton.setPadding(sidePadding, topAndBottomPadding, sidePadding, topAndBottomPadding);
        upgradeButton.setTextColor(ResourceHelper.getColorStateList2(theme.getTextColorRes()));
    }

    public void showOffer(int percentageDiscount, PremiumOfferType type) {
        // Trial types always show the trial text and ignore the discount. Other types show the
        // discount_off string formatted with the percentage (20 gives that text with 20), or the
        // plain upgrade text when the discount is zero or less.
        switch (type) {
            case TRIAL:
            case TRIAL_WITH_EIS:
                upgradeButton.setText(R.string.trial_thirty_days_free);
                break;
            default:
                if (percentageDiscount > 0) {
                    upgradeButton.setText(StringUtils2.format(getResources().getString(R.string.discount_off), percentageDiscount));
                } else {
                    upgradeButton.setText(R.string.upgrade);
                }
        }

        // Every offer ends with the component visible, which undoes any earlier hideButton.
        setVisibility(View.VISIBLE);
    }

    public void hideButton() {
        setVisibility(View.GONE);
    }

    /**
     * Overridden so that listeners attach to the inner button, which receives the taps, rather
     * than to this container.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        upgradeButton.setOnClickListener(listener);
    }
}
