/*
 * Shows or hides an upgrade button component based on the subscription status from a billing view
 * model, and lets a caller attach a click handler to the button inside it. onInit observes the
 * status and also applies its current value straight away. onLifecycleAttached looks up the button
 * reference again.
 */
package com.quanorix.ems.newgui.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.BillingViewModel2;

public class EisUpgradeButtonComponent extends PageComponent {

    public TextView upgradeButton;

    public EisUpgradeButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public EisUpgradeButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        upgradeButton = findViewById(R.id.share_description);
    }

    @Override
    public int getLayout() {
        return R.layout.eis_upgrade_button_component;
    }

    /**
     * True maps to VISIBLE and false to GONE, so a hidden component takes no space in its parent.
     */
    public final void setButtonVisible(boolean isVisible) {
        if (isVisible) {
            showButton();
        } else {
            hideButton();
        }
    }

    public final void showButton() {
        setVisibility(VISIBLE);
    }

    public final void hideButton() {
        setVisibility(GONE);
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        super.onInit(lifecycleOwner, context);
        BillingViewModel2 billingViewModel = getViewModel(BillingViewModel2.class);
        billingViewModel.getSubscriptionStatus().observe(lifecycleOwner, isButtonVisible -> setButtonVisible(isButtonVisible));
        // Applies the value held at init time directly, without waiting for the observer to fire.
        setButtonVisible(billingViewModel.getSubscriptionStatus().getValue());
    }

    public void setUpgradeButtonClickListener(View.OnClickListener onClickListener) {
        // Sets the listener on whichever view upgradeButton refers to at call time, so a call
        // after onLifecycleAttached targets the upgrade_button view.
        upgradeButton.setOnClickListener(onClickListener);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);
        upgradeButton = findViewById(R.id.upgrade_button);
    }
}
