/*
 * Dashboard variant of the share button that inflates a layout without a description text. Its
 * visibility is tied to the same Boolean from the status view model. A tap logs the dashboard
 * share event, then opens the promo code share page on top of the current stack. Clicks are wired
 * in onLifecycleAttached. The visibility observer is registered in onInit with the given lifecycle
 * owner, so updates stop once that owner is destroyed.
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

import unnamed.AnalyticsEvent2;
import unnamed.PageNavigator;
import unnamed.PromoCodeShareFragment;
import unnamed.EventLogger;
import unnamed.StatusViewModel4;

public class EmsShareButtonDashboardComponent extends PageComponent implements View.OnClickListener {

    public TextView shareButton;

    /**
     * Java instance constructor
     *
     * @param context context
     */
    public EmsShareButtonDashboardComponent(@NonNull Context context) {
        this(context, null);
    }

    /**
     * XML constructor
     *
     * @param context context
     * @param attrs   attributes
     */
    public EmsShareButtonDashboardComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        shareButton = findViewById(R.id.share_description);
    }

    @Override
    public int getLayout() {
        return R.layout.share_button_component;
    }


    /**
     * True shows the component, and false sets GONE so it leaves no gap on the dashboard.
     */
    public final void applyVisibility(Boolean isVisible) {
        if (isVisible) {
            showComponent();
        } else {
            hideComponent();
        }
    }

    public final void showComponent() {
        setVisibility(VISIBLE);
    }

    public final void hideComponent() {
        setVisibility(GONE);
    }


    @Override
    public void onClick(View v) {
        // Compares view ids so only the share_button triggers logging and navigation.
        if (R.id.share_button == v.getId()) {
            getViewModel(EventLogger.class).logEvent(AnalyticsEvent2.PROMO_CODES_SHARE_PROMO_CODE_DASHBOARD);
            PageNavigator.openPageKeepStack(PromoCodeShareFragment.class);
        }
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, Context context) {
        super.onInit(lifecycleOwner, context);
        getViewModel(StatusViewModel4.class).getLiveValue().observe(lifecycleOwner, visibility -> applyVisibility(visibility));
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);
        // Looked up after attach and given this component as listener, so onClick receives its
        // taps.
        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);
    }
}
