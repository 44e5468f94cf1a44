/*
 * Shows a status banner whose background colour, text colour, icon and text depend on a
 * StatusType. Clicks on the inner background view are passed to one stored listener, with this
 * component as the clicked view. setStatus uses backgroundView and statusText, which are only
 * looked up in onLifecycleAttached, so it must not run before attach.
 */
package com.quanorix.ems.antitheft.newgui.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.TextViewCompat;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.ResourceHelper;

/**
 * Registers itself as the click listener of backgroundView so it can forward those clicks.
 */
public class StatusPageComponent extends PageComponent implements View.OnClickListener {

    public StatusType status;
    public View backgroundView;
    public TextView statusText;
    public OnClickListener clickListener;

    public StatusPageComponent(@NonNull Context context) {
        this(context, null, 0);
    }

    public StatusPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusPageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.status = StatusType.NORMAL;
    }

    @Override
    public int getLayout() {
        return R.layout.status_page_component;
    }

    public StatusType getStatus() {
        return status;
    }

    /**
     * Passes this component rather than the inner view, so the listener sees the same source no
     * matter which inner view was tapped.
     */
    @Override
    public void onClick(View view) {
        if (null != clickListener) {
            clickListener.onClick(this);
        }
    }

    /**
     * Only stores the listener and does not call super, so the component itself registers no click
     * handler; only taps on backgroundView reach the listener, through onClick.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setStatus(StatusType status, @StringRes int stringResource) {

        this.status = status;

        // Zero means "no style chosen"; valid Android resource ids are non-zero.
        @ColorRes int backgroundColor = 0;
        @ColorRes int color = 0;
        @DrawableRes int icon = 0;

        // NORMAL has no case, so all three values stay 0. For example, setStatus(NORMAL, anyRes)
        // records the status and hides the component, and the string resource is ignored.
        switch (status) {
            case INFO:
                backgroundColor = R.color.aura_background_normal;
                color = R.color.aura_normal;
                icon = R.drawable.log_info;
                break;
            case WARNING:
                backgroundColor = R.color.aura_background_warning;
                color = R.color.aura_warning;
                icon = R.drawable.log_warning;
                break;
            case SECURITY_RISK:
                backgroundColor = R.color.aura_background_security_risk;
                color = R.color.aura_security_risk;
                icon = R.drawable.log_risk;
                break;
            case SUCCESS:
                backgroundColor = R.color.aura_background_success;
                color = R.color.aura_success;
                icon = R.drawable.log_ok;
                break;
        }

        if (0 == backgroundColor) {
            setVisibility(View.GONE);
        } else {
            backgroundView.setBackgroundColor(ResourceHelper.getColor(backgroundColor));
            statusText.setTextColor(ResourceHelper.getColor(color));
            statusText.setText(stringResource);
            // Places the icon at the start side (left in left-to-right layouts), sized to its
            // intrinsic bounds, with no other drawables.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(statusText, icon, 0, 0, 0);
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);
        backgroundView = findViewById(R.id.status_background);
        backgroundView.setOnClickListener(this);
        statusText = findViewById(R.id.status_text);
    }

    public enum StatusType {
        NORMAL,
        WARNING,
        SECURITY_RISK,
        SUCCESS,
        INFO,
    }
}
