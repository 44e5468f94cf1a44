/*
 * Screens calls on Android Q and later. The service registers itself in AppComponentRegistry from
 * onCreate to onDestroy so other code can reach it while it runs. Each screened call's details are
 * kept as the latest, and its number is normalized and recorded on the registry executor under a
 * key chosen by call direction. onScreenCall does not respond to the call itself;
 * blockIncomingCall rejects the most recently screened call without a notification.
 */
package com.quanorix.antispamcore.core.service;

import android.os.Build;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.TelecomManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import unnamed.AppComponentRegistry;
import unnamed.CallBlocker;
import unnamed.CompositeBridge;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import unnamed.DependencyProvider;
import unnamed.MessageBuilder;
import unnamed.NoOpEventHandler;
import unnamed.PreferenceKeys4;
import unnamed.ServiceProvider;
import unnamed.TaskQueueAdapter;
import unnamed.BaseCallback;

@RequiresApi(api = Build.VERSION_CODES.Q)
public class AntispamCallScreeningService extends CallScreeningService implements ComponentProvider4, CompositeBridge {
    /**
     * One shared response that disallows the call and skips the missed-call notification.
     */
    public static final CallResponse BLOCK_RESPONSE = new CallResponse.Builder()
            .setDisallowCall(true)
            .setSkipNotification(true).build();

    /**
     * Overwritten by every screened call, so blockIncomingCall targets the latest one; it is null
     * before the first call.
     */
    public Call.Details lastDetails;

    public void blockIncomingCall() {
        respondToCall(lastDetails, BLOCK_RESPONSE);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppComponentRegistry.getInstance().register(AntispamCallScreeningService.class, this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the registry stops handing out this service while
        // it shuts down.
        AppComponentRegistry.getInstance().unregister(AntispamCallScreeningService.class);
        super.onDestroy();
    }

    @Override
    public void onScreenCall(@NonNull Call.Details callDetails) {
        lastDetails = callDetails;
        // When the number's presentation is not allowed, the handle is not read and an empty
        // string is normalized instead.
        String incomingCall = CallBlocker.normalizeNumber(callDetails.getHandlePresentation() == TelecomManager.PRESENTATION_ALLOWED
                ? callDetails.getHandle().getSchemeSpecificPart()
                : "");
        // Recording runs off the calling thread on the registry executor.
        AppComponentRegistry.getInstance().getExecutor().execute(() -> recordCall(callDetails, incomingCall));
    }

    private void recordCall(Call.Details callDetails, String incomingCall) {
        if (callDetails.getCallDirection() == Call.Details.DIRECTION_INCOMING) {
            // Incoming call
            getViewModel2(TaskQueueAdapter.class).enqueueWith(PreferenceKeys4.stringKey, incomingCall);
        } else if (callDetails.getCallDirection() == Call.Details.DIRECTION_OUTGOING) {
            // Outgoing call
            getViewModel2(TaskQueueAdapter.class).enqueueWith(PreferenceKeys4.stringBooleanKey, incomingCall);
        } else {
            // Unknown direction
            final MessageBuilder messageBuilder = MessageBuilder.createSmall();
            // A call with no known direction is logged and then recorded under the same key as an
            // incoming call.
            messageBuilder.setTag(AntispamCallScreeningService.class);
            messageBuilder.flush("Unknown call direction");
            getViewModel2(TaskQueueAdapter.class).enqueueWith(PreferenceKeys4.stringKey, incomingCall);
        }
    }

    @Override
    public void refresh() {
        NoOpEventHandler.onEvent(this);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }
}
