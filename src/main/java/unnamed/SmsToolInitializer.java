package unnamed;

import android.content.IntentFilter;

import com.quanorix.commoncore.core.broadcast.SmsToolReceiver;

/**
 * Module used for SMS Tool initialization.
 */
public class SmsToolInitializer extends BaseActivityModule {

    @Override
    public boolean isReady() {

        // The component is registered whether or not the tool is enabled.
        getDefaultComponent().addListenerInstance(new SmsToolComponent());

        RemoteConfig rc = RemoteConfig.getInstance();
        if (rc.smsToolEnabled) {
            registerBinding(SmsToolLogListener.class, SmsToolLogReceiver.class);
            // The log that SmsToolLogReceiver writes its lines to, in the main process as in the
            // recovery one (EmsRecoveryModeInitializer); unregistered, its lines are only cached.
            getDefaultComponent().addPlugins(SmsToolLog.class);

            // register receiver
            AppComponentRegistry appComponentRegistry = AppComponentRegistry.getInstance();
            // A receiver already in the registry is reused, and a new one is stored, so repeated
            // runs share one instance.
            SmsToolReceiver smsToolReceiver = appComponentRegistry.get(SmsToolReceiver.class);
            if (smsToolReceiver == null) {
                smsToolReceiver = new SmsToolReceiver(ServiceLocator2.getContext());
                appComponentRegistry.register(SmsToolReceiver.class, smsToolReceiver);
            }
            // The filters are registered on every run, including when the receiver was reused.
            smsToolReceiver.registerIntentFilter(new IntentFilter("com.quanorix.action.SMS_TOOL_ACTIVATION_TOKEN"));
            smsToolReceiver.registerIntentFilter(new IntentFilter("com.quanorix.action.SMS_TOOL_LOG_EVENT"));
        }

        // Always reports success, even when the tool is disabled.
        return true;
    }
}
