/*
 * Shows a share button with a description. Its visibility follows a Boolean from a status view
 * model, and a tap opens a promo code sharing page. The component is its own click listener:
 * onLifecycleAttached makes the description visible, looks up the button and registers the
 * listener, while onInit subscribes to the status. A tap first logs an analytics event, then
 * navigates while keeping the existing page stack.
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

public class EmsShareButtonComponent extends PageComponent implements View.OnClickListener {

    public TextView shareButton;

    /**
     * Java instance constructor
     *
     * @param context context
     */
    public EmsShareButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    /**
     * XML constructor
     *
     * @param context context
     * @param attrs   attributes
     */
    public EmsShareButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        shareButton = findViewById(R.id.share_description);

    }

    @Override
    public int getLayout() {
        return R.layout.share_button_with_description_component;
    }


    /**
     * Takes the boxed Boolean delivered by the observer and unboxes it for the test: true shows
     * the component, and false removes it from layout with GONE.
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
        // Only clicks from the share_button view are handled; any other view routed to this
        // listener does nothing.
        if (R.id.share_button == v.getId()) {
            getViewModel(EventLogger.class).logEvent(AnalyticsEvent2.PROMO_CODES_SHARE_PROMO_CODE_DASHBOARD);
            PageNavigator.openPageKeepStack(PromoCodeShareFragment.class);
        }
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        super.onInit(lifecycleOwner, context);
        getViewModel(StatusViewModel4.class).getLiveValue().observe(lifecycleOwner, visibility -> applyVisibility(visibility));
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);
        ((TextView) findViewById(R.id.share_description)).setVisibility(View.VISIBLE);

        // Replaces the reference set in the constructor with the share_button view, which is the
        // view that gets this component as its click listener.
        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);
    }
}
