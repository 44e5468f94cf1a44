/*
 * Receives broadcasts, initializes the application components on each one, and passes the intent
 * to the BroadcastRegistry service. If the service locator is not ready, a copy of the intent is
 * queued and delivered once loading finishes. Queued intents reach the registry without a receiver
 * reference, while live ones pass this receiver. The context field, set only by the one-argument
 * constructor, is used only for dynamic registration.
 */
package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.AppComponentRegistry;
import unnamed.ApplicationReloadListener;
import unnamed.BroadcastRegistry;
import unnamed.Logger3;
import unnamed.ServiceLocator2;

/**
 * Routes broadcasts to the BroadcastRegistry. Broadcasts that arrive before the service locator is
 * ready are held as tasks.
 */
public class CoreReceiver extends BroadcastReceiver implements ApplicationReloadListener {
    public Context context;

    private void deliverQueuedBroadcast(Intent intent) {
        deliverBroadcast(intent, false);
    }

    private void deliverBroadcast(Intent intent, boolean postponeIfNotReady) {
        BroadcastRegistry handler = ServiceLocator2.getService(BroadcastRegistry.class);
        if (handler != null) {
            // The receiver reference is passed only for broadcasts handled inside onReceive;
            // queued ones pass null.
            handler.handleBroadcast(postponeIfNotReady ? this : null, intent);
        } else {
            // If no registry is found, the broadcast is only logged with its action and then
            // dropped.
            Logger3.error(getClass(), "${1431}", intent.getAction());
        }
    }

    private void queueBroadcast(Intent intent) {
        // The intent is copied now because it is delivered later, after onReceive has returned.
        final Intent copy = new Intent(intent);
        AppComponentRegistry.getInstance().getInitLoader().runWhenLoaded(() -> deliverQueuedBroadcast(copy));
    }

    public CoreReceiver() {
    }

    /**
     * Constructor.
     *
     * @param context context used to register the receiver
     */
    public CoreReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onApplicationReload() {
        //do nothing (application initialization in onReceive method)
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponentRegistry.getInstance().initialize(context);

        //route broadcasts
        if (ServiceLocator2.isInitialized()) {
            deliverBroadcast(intent, true);
        } else {
            queueBroadcast(intent);
        }
    }

    public void registerIntentFilter(IntentFilter intentFilter) {
        // Requires the one-argument constructor; with the no-argument one, context is null here.
        context.registerReceiver(this, intentFilter);
    }

    public void registerIntentFilter(IntentFilter intentFilter, String permission) {
        context.registerReceiver(this, intentFilter, permission, null);
    }
}
