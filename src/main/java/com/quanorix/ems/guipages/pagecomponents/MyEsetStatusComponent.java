/*
 * Keeps a connection indicator in step with a view model's enabled flag. onInit subscribes a
 * stored observer to that LiveData, and every value redraws the title and icon through
 * updateStatusIcon. onDestroy removes the same observer instance.
 */
package com.quanorix.ems.guipages.pagecomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ProtectionStatusViewModel;
import unnamed.ResourceHelper;
import unnamed.ValueCallback;

/**
 * Shows a connected or disconnected icon and word that follow the enabled state.
 */
public class MyEsetStatusComponent extends PageComponent {
    public ProtectionStatusViewModel connectionViewModel;
    /**
     * Kept in a field so that onDestroy can remove exactly the instance that was registered.
     */
    public ValueCallback<Boolean> statusObserver;

    public MyEsetStatusComponent(@NonNull Context context) {
        super(context);
    }

    public MyEsetStatusComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEsetStatusComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.myeset_status_component;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        super.onInit(lifecycleOwner, context);

        connectionViewModel = getViewModel(ProtectionStatusViewModel.class);

        statusObserver = isEnabled -> updateStatusIcon(isEnabled);

        connectionViewModel.getEnabledLiveData().observe(lifecycleOwner, statusObserver);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The view model is null if onInit never ran, in which case there is nothing to remove.
        if (connectionViewModel != null) {
            connectionViewModel.getEnabledLiveData().removeObserver(statusObserver);
        }
    }

    public final void updateStatusIcon(boolean isEnabled) {
        // The views are looked up on every update rather than cached. true picks the connected
        // text and icon, and false picks the disconnected ones.
        ImageView statusImageView = findViewById(R.id.drawer_item_status_icon);
        ((TextView) findViewById(R.id.drawer_item_title)).setText(isEnabled ? R.string.myeset_status_connected : R.string.myeset_status_disconnected);

        if (isEnabled) {
            statusImageView.setImageDrawable(ResourceHelper.getDrawable2(R.drawable.ic_my_eset_connected));
        } else {
            statusImageView.setImageDrawable(ResourceHelper.getDrawable2(R.drawable.ic_my_eset_disconnected));
        }
    }
}
