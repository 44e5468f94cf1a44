package com.quanorix.ems.connectedhome.gui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ViewBindings;

/**
 * Only clicks on the action button reach clickListener, with that button as the view. The
 * component's own view never registers a click handler.
 */
public class WifiStatusPageComponent extends PageComponent implements View.OnClickListener {

    public OnClickListener clickListener;

    /**
     * Instantiates a new Wifi status page component.
     *
     * @param context The application context.
     */
    public WifiStatusPageComponent(@NonNull Context context) {
        super(context);
    }

    /**
     * Instantiates a new Wifi status page component.
     *
     * @param context The application context.
     * @param attrs The view attributes.
     */
    public WifiStatusPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Wifi status page component.
     *
     * @param context The application context.
     * @param attrs The view attributes.
     * @param defStyleAttr The view style resource id.
     */
    public WifiStatusPageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);
        // The button, not this component, is the click target.
        findViewById(R.id.wifi_status_action_button).setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.wifi_status;
    }

    /**
     * Overridden to store the listener instead of registering it on this view. Null clears it.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void onClick(View v) {
        // Read once so the null check and the call use the same listener.
        OnClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * Set wifi network as connected/disconnected.
     * @param enabled true if connected to network.
     */
    public void setWifiEnabled(boolean enabled) {
        // Shown only while disconnected. When enabled is true the whole component becomes gone.
        ViewBindings.setVisibleOrGone(this, !enabled);
    }
}
