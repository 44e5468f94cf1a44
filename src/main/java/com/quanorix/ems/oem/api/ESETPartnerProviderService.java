/*
 * A bound service that hands clients an IPartnerProvider binder with two calls: an external
 * activation request and a query for the device security state. Binding registers the service with
 * EventBus3 and unbinding removes it, so the subscription lasts while clients are bound. An
 * activation request is parsed by AppInfoParser, and when it yields known package info,
 * MainActivity is launched in a new task carrying the request. The integer result tells the caller
 * what happened. The security state is -2 for an unknown activation type, otherwise 0 to 2 derived
 * from the status priority.
 */
package com.quanorix.ems.oem.api;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.quanorix.ems.gui.MainActivity;

import unnamed.EventSubscriber;
import unnamed.AppInfoParser;
import unnamed.ClassFinder;
import unnamed.EventBus3;
import unnamed.IPartnerProvider;
import unnamed.ItemType3;
import unnamed.ModuleStorageKey;
import unnamed.PriorityConfig;
import unnamed.SettingsKeys8;

public class ESETPartnerProviderService extends Service implements EventSubscriber {
    /**
     * When called from another process, these methods run on binder threads rather than the main
     * thread.
     */
    public final IPartnerProvider.Stub partnerBinder = new IPartnerProvider.Stub() {
        @Override
        public int requestActivation(String fromExternalActivationRequest) {
            return invokePartnerActivation(fromExternalActivationRequest);
        }

        @Override
        public int getSecurityState() {
            return getDeviceSecurityState();
        }
    };

    /**
     * Maps the priority to the value returned to clients: SECURITY_RISK gives 2,
     * ATTENTION_REQUIRED gives 1, and any other priority gives 0.
     */
    private int computeSecurityState(PriorityConfig priorityConfig) {
        switch (priorityConfig.getPriority()) {
            case SECURITY_RISK: {
                return 2;
            }
            case ATTENTION_REQUIRED: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }

    private static Intent createExternalActivationIntent(Context context, String externalActivationRequest) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The boolean extra marks the launch as an external activation, and the raw request string
        // travels alongside it unchanged.
        intent.putExtra("EXTRA_EXTERNAL_ACTIVATION_INTENT", true);
        intent.putExtra("EXTERNAL_ACTIVATION_REQUEST", externalActivationRequest);
        return intent;
    }

    private int getDeviceSecurityState() {
        ItemType3 activationType = ClassFinder.find(ModuleStorageKey.class).getActivationType();

        // The unknown activation check runs before the status is read, so -2 stays distinct from
        // the 0 to 2 range.
        if (activationType == ItemType3.unknown) {
            return -2;
        }

        return computeSecurityState(EventBus3.getParams(SettingsKeys8.statusKey));
    }

    private int invokePartnerActivation(String fromExternalActivationRequest) {
        final int result;

        // Result codes: 3 when the request has no parsable data, 2 when data exists but the
        // package info is unknown, and 0 only after MainActivity has been started.
        AppInfoParser clientApplicationVerifier = new AppInfoParser(fromExternalActivationRequest);

        if (clientApplicationVerifier.hasData()) {
            boolean packageInfoMatch = ItemType3.unknown != clientApplicationVerifier.getPackageInfo();
            if (packageInfoMatch) {
                startActivity(createExternalActivationIntent(getApplicationContext(), fromExternalActivationRequest));
            }
            result = packageInfoMatch ? 0 : 2;
        }
        else {
            result = 3;
        }

        return result;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Registration in onBind is paired with unregistration in onUnbind.
        EventBus3.registerListener(this);

        return partnerBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        EventBus3.unregisterListener(this);

        return super.onUnbind(intent);
    }
}
