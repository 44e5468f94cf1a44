/*
 * A lock screen whose unlock button creates a LockEvents.UNLOCK task on the event bus. It
 * subscribes to the bus in onCreate and finishes when the bus delivers the close key. ActivityBase
 * unsubscribes it in onDestroy. The window type comes from AntiTheftController, and the
 * orientation is held to portrait unless DeviceInfo2 reports its feature flag.
 */
package com.quanorix.commongui.gui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.quanorix.framework.commands.Handler;

import unnamed.EventSubscriber;
import unnamed.AntiTheftController;
import unnamed.AppComponentRegistry;
import unnamed.BaseCallback;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import unnamed.DependencyProvider;
import unnamed.DeviceInfo2;
import unnamed.EventBus3;
import unnamed.LayoutIds;
import unnamed.LockEvents;
import unnamed.ResourceIds15;
import unnamed.ServiceProvider;
import unnamed.SettingsKeys8;

/**
 * Lock screen activity with an unlock button.
 */
public class LockSupportActivity extends ActivityBase implements EventSubscriber,
        View.OnClickListener,
        ComponentProvider4 {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registry must be initialized before the getPresenter lookups below.
        AppComponentRegistry.getInstance().initialize(this);

        getWindow().addFlags(787968);
        setContentView(LayoutIds.lock_support_activity);
        // The window type is taken from the AntiTheftController component.
        getWindow().setType(getPresenter(AntiTheftController.class).getWindowType());

        if (!getPresenter(DeviceInfo2.class).hasFeatureFlag()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // This activity handles the unlock button's clicks in onClick.
        findViewById(ResourceIds15.unlock_button).setOnClickListener(this);

        // Registered last, once the view and click listener exist. ActivityBase.onDestroy removes
        // it.
        EventBus3.registerListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // Request the unlock
        EventBus3.createTask(LockEvents.UNLOCK);
    }

    /**
     * Finishes this activity without a transition animation.
     */
    @Handler(declaredIn = SettingsKeys8.class, key = "${554}")
    public void onCloseRequested() {
        finish();
        // Called right after finish with zeros, so no exit animation is played.
        overridePendingTransition(0, 0);
    }

    @Override
    public DependencyProvider getEnvironment() {
        // This method and the next three delegate to ComponentAccessKt with this activity, through
        // unchecked casts.
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> viewModel) {
        return (T) ComponentAccessKt.getFeature(this, viewModel);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> pathElement) {
        return (T) ComponentAccessKt.getComponent(this, pathElement);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> routerDeclaredBy) {
        return (T) ComponentAccessKt.getModule(this, routerDeclaredBy);
    }
}
