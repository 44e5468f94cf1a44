/*
 * Provides command handlers that start a web activation or renewal task and that report whether
 * activation may proceed. activateFrontend and deactivateFrontend both go through
 * setFrontendActivation, which creates a task with a FRONTEND_ACTIVATION source and then executes
 * a billing action.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class FrontendActivationCommands extends AppConfig {
    @Handler(declaredIn = BillingSettings.class, key = "${703}")
    public void deactivateFrontend() {
        setFrontendActivation(false);
    }

    public final void setFrontendActivation(boolean flag) {
        // true selects WEB_RENEW and false selects WEB_ACTIVATION, so activateFrontend starts a
        // renewal task and deactivateFrontend starts an activation task.
        EventBus3.createTaskWithContext(flag ? LicenseActivationTypes.WEB_RENEW : LicenseActivationTypes.WEB_ACTIVATION, PreferenceKeys.sectionKey, new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION));
        EventBus3.execute(BillingFeature.ACTION_PROPERTY_ONE);
    }

    @Handler(declaredIn = BillingSettings.class, key = "${704}")
    public void activateFrontend() {
        setFrontendActivation(true);
    }

    @Handler(declaredIn = BillingSettings.class, key = "${705}")
    public boolean isActivationAllowed() {
        // With flagL off, the answer is whether a server URL exists. With it on, a logged-out user
        // gets true, and a logged-in user gets true only with an inactive subscription and a
        // registered device.
        boolean z = false;
        if (!RemoteConfig.getInstance().flagL) {
            return RemoteConfig.getInstance().hasServerUrl();
        }
        if (!ActiveUser.isLoggedIn()) {
            return true;
        }
        if (!ActiveUser.getSubscription().isActive() && ActiveUser.getDevice().isRegistered()) {
            z = true;
        }
        return z;
    }

    @Handler(declaredIn = BillingSettings.class, key = "${702}")
    public boolean checkActivation() {
        return isDispatchAllowed();
    }

    /**
     * Not bound to one activation way: its commands start either web way.
     */
    @Override
    public ValueHolder2 getComponent() {
        return null;
    }
}
