/*
 * Receives Firebase Cloud Messaging messages and token updates on a worker thread and passes each
 * one to the main thread through mainHandler. From there it is deferred until the runtime's init
 * loader has loaded. A message is reduced to the first value of its data map, recorded as a
 * PushMessagesAction event and stored in STRING_SETTING_4. A new token is posted to settings as a
 * StoreInfo for the GOOGLE store. mainHandler is created in onCreate, so callbacks depend on
 * onCreate having run first.
 */
package com.quanorix.commoncore.core;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.firebase.messaging.RemoteMessage;

import unnamed.AppComponentRegistry;
import unnamed.BaseCallback;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import unnamed.DependencyProvider;
import unnamed.EventDispatcher2;
import unnamed.PreferenceKeys2;
import unnamed.PushMessagesAction;
import unnamed.ServiceProvider;
import unnamed.SettingsStorage;
import unnamed.StoreInfo;

/**
 * Receives Firebase Cloud Messaging messages and token updates.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService
        implements ComponentProvider4 {
    /**
     * Bound to the main looper in onCreate and null until then.
     */
    public Handler mainHandler;

    /**
     * Runs on the main thread once the runtime has loaded; the event and the stored setting are
     * written in that order.
     */
    private void logMessage(String message) {
        final EventDispatcher2 eventDispatcher = getViewModel2(
                EventDispatcher2.class);
        eventDispatcher.dispatchTracked(PushMessagesAction.class, "message:", message);

        final SettingsStorage settingsStorage =
                getViewModel2(SettingsStorage.class);
        // Each message overwrites this setting, so it holds only the latest one.
        settingsStorage.execute(PreferenceKeys2.STRING_SETTING_4, message);
    }

    private void dispatchMessage(final String message) {
        AppComponentRegistry.getInstance().getInitLoader().runWhenLoaded(() -> logMessage(message));
    }

    private void dispatchToken(final String token) {
        final SettingsStorage settings =
                getViewModel2(SettingsStorage.class);
        settings.post(PreferenceKeys2.STORE_INFO_SETTING, new StoreInfo(StoreInfo.Store.GOOGLE, token));
    }

    private void handleNewToken(final String token) {
        AppComponentRegistry.getInstance().getInitLoader().runWhenLoaded(() -> dispatchToken(token));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(getMainLooper());
    }

    @WorkerThread
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The cast assumes getData() returns an androidx ArrayMap, so that values can be read by
        // index.
        final SimpleArrayMap<String, String> remoteMessageData =
                (ArrayMap<String, String>) remoteMessage.getData();
        String message = "";

        if (!remoteMessageData.isEmpty()) {
            // Index 0 follows the map's own order, which need not match the sender's key order;
            // keys are dropped, and empty data leaves the message as an empty string.
            message = remoteMessageData.valueAt(0);
        }

        // Copied so the lambda can capture it.
        final String finalMessage = message;
        mainHandler.post(() -> dispatchMessage(finalMessage));
    }

    @Override
    public void onNewToken(@NonNull final String token) {
        super.onNewToken(token);
        // The token takes the same path as messages, through the main thread and then the runtime,
        // before it is posted as the messaging id (STORE_INFO_SETTING) that the portal requests send.
        mainHandler.post(() -> handleNewToken(token));
    }

    /**
     * The provider lookups below forward to ComponentAccessKt with this service as the owner, and
     * cast the result unchecked.
     */
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> aClass) {
        return (T) ComponentAccessKt.getFeature(this, aClass);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> aClass) {
        return (T) ComponentAccessKt.getComponent(this, aClass);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> aClass) {
        return (T) ComponentAccessKt.getModule(this, aClass);
    }
}
