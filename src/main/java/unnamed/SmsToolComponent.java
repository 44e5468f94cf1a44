package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * The SMS Tool's command handler; the commands it sends are tagged with the SMS Tool log.
 * <p>
 * It is also the {@link TrialState} that anti-theft asks (SmsToolInitializer registers it always,
 * whether or not the tool is enabled, as the callers' unguarded getRouter(TrialState.class) need).
 * Evidence: DeviceInfoReport reports "SMS Tool installed" from isGraceActive and "SMS Tool
 * activated" from isTrialExpired. The answers come only from the SMS Tool state the app stores
 * (AppSettings2 SMS_TOOL_APP_INSTALLED, _ENABLED, _ACTIVATED, all false until stored), so with
 * nothing stored the state is the locked one: not available, locked.
 */
public class SmsToolComponent extends AbstractFeatureHandler implements TrialState {
    @Override
    public Class<? extends AbstractLogger> getLoggerClass() {
        return SmsToolLog.class;
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return TrialState.class;
    }

    /**
     * The stored "SMS Tool installed" flag.
     */
    @Override
    public boolean isGraceActive() {
        return getStateComponent().get(AppSettings2.smsToolAppInstalled);
    }

    /**
     * The stored "SMS Tool activated" flag.
     */
    @Override
    public boolean isTrialExpired() {
        return getStateComponent().get(AppSettings2.smsToolAppActivated);
    }

    /**
     * The SMS Tool handed over its activation token (SmsToolLogReceiver): the tool is stored as activated.
     */
    @Handler(declaredIn = PreferenceKeys2.class, key = "SMS_TOOL_ACTIVATION_TOKEN_RECEIVED")
    public void onActivationTokenReceived(Boolean received) {
        getStateComponent().put(AppSettings2.smsToolAppActivated, Boolean.TRUE.equals(received));
    }

    /**
     * The stored "SMS Tool enabled" flag.
     */
    @Override
    public boolean isTrialActive() {
        return getStateComponent().get(AppSettings2.smsToolAppEnabled);
    }

    /**
     * The tool is installed but its activation is still awaited.
     */
    @Override
    public boolean isPending() {
        return isGraceActive() && !isTrialExpired();
    }

    /**
     * The tool is installed, enabled and activated: the anti-theft work through it is available.
     */
    @Override
    public boolean isTrialAvailable() {
        return isGraceActive() && isTrialActive() && isTrialExpired();
    }

    /**
     * Locked whenever the stored state does not make the tool available.
     */
    @Override
    public boolean isLocked() {
        return !isTrialAvailable();
    }
}
