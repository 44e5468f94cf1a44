/*
 * Handles ACTION_VIEW intents: it grants this package read access to the intent's URI, passes the
 * URI to TaskQueueAdapter once the init loader has loaded, and then clears the data from the
 * stored intent. Both the first launch, through onCreateAsync, and later intents go through
 * onNewIntentAsync, which finishes the activity each time.
 */
package com.quanorix.commongui.gui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanorix.guipages.initializers.AsyncActivity;

import unnamed.AppComponentRegistry;
import unnamed.BaseCallback;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import unnamed.DependencyProvider;
import unnamed.Logger3;
import unnamed.PreferenceKeys2;
import unnamed.ServiceProvider;
import unnamed.TaskQueueAdapter;

/**
 * Activity for handling intents like VIEW
 */
public class ExternalActionsActivity extends AsyncActivity implements
        ComponentProvider4 {

    @Override
    public Class<? extends AsyncActivity> getTargetActivity() {
        return ExternalActionsActivity.class;
    }

    @Override
    public void onNewIntentAsync(Intent intent) {
        // The intent is handled before the base class sees it, and the activity then finishes.
        handleViewIntent(intent);
        super.onNewIntentAsync(intent);
        finish();
    }

    /**
     * Handles {@link Intent#ACTION_VIEW} type of intents.
     *
     * @param intent received intent
     */
    public final void handleViewIntent(Intent intent) {
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();

            if (uri != null) {
                // Grant read access to the received uri
                try {
                    // A failed grant is logged, and handling goes on with the same URI.
                    grantUriPermission(getPackageName(), uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Throwable ex) {
                    Logger3.logException(getClass(), "${1025}", ex);
                }

                // When the loader has not loaded yet, the URI is not passed on, and nothing here
                // queues it for later.
                if (AppComponentRegistry.getInstance().getInitLoader().isLoaded()) {
                    getViewModel2(TaskQueueAdapter.class).isAllowed(
                            PreferenceKeys2.URI_SETTING, uri);
                }

                // Clear the data from the intent
                setIntent(getIntent().setData(null));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registry is initialized in the synchronous onCreate, before any component lookup.
        AppComponentRegistry.getInstance().initialize(this);
    }

    @Override
    public void onCreateAsync(@Nullable Bundle savedInstanceState) {
        super.onCreateAsync(savedInstanceState);
        // The launch intent takes the same path as later intents, so the activity finishes after
        // handling it.
        onNewIntentAsync(getIntent());
    }

    @Override
    public DependencyProvider getEnvironment() {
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
