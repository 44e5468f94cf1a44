/*
 * Keeps protection settings and reports their state through ProtectionStateCallbacks. Each change
 * is announced by executing ProtectionEvents.STATE_CHANGED on the core component. Three annotated
 * handlers react to outside events by raising that same event. Reads combine the state component,
 * the core component, a ModuleProvider2 view model and routers. enableProtection writes a TRUE
 * flag per feature, and removeDisabledProtections filters a list by the same flags.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

public class ProtectionFeatureState extends AbstractFeatureHandler implements ProtectionStateCallbacks {

    /**
     * The enabled argument is never read; each call only raises STATE_CHANGED with a null
     * argument, as do the two handlers below.
     */
    @Handler(
            key = "${218}",
            declaredIn = BrowserEvent.class
    )
    private void onDeviceStateChanged(Boolean enabled) {
        this.getCoreComponent().execute(ProtectionEvents.STATE_CHANGED, null);
    }

    @Handler(
            key = "${251}",
            declaredIn = CallFilterEvents.class
    )
    private void onLicenseStateChanged(Boolean enabled) {
        this.getCoreComponent().execute(ProtectionEvents.STATE_CHANGED, null);
    }

    @Handler(
            key = "${197}",
            declaredIn = SettingsDefinitions2.class
    )
    private void onPhoneCallStateChanged(AttentionStatus status) {
        this.getCoreComponent().execute(ProtectionEvents.STATE_CHANGED, null);
    }

    @Override
    public Long getNotificationInterval() {
        return this.getStateComponent().get(ProtectionKeys.NOTIFICATION_INTERVAL_KEY);
    }

    /**
     * Lists each feature whose module is available and whose own state reads as off: real-time
     * protection FALSE, scan mode TURNED_OFF, the browser value FALSE, or a router reporting not
     * enabled. The call filter is different: it is added when a Subscription exists, is active and
     * is not expired, with no module check. The list follows the order of the checks.
     */
    @Override
    public List<FeatureType> getActiveProtections() {
        // The Boolean.FALSE constant is compared with equals, so a null stored value does not
        // count as off.
        Boolean disabled = Boolean.FALSE;
        ArrayList<FeatureType> protections = new ArrayList<FeatureType>();
        ModuleProvider2 moduleProvider = this.getViewModel2(ModuleProvider2.class);
        if (moduleProvider.execute(BaseSettings.ANTIVIRUS) && disabled.equals(this.getStateComponent().get(AntivirusSettings2.realTimeProtection))) {
            protections.add(FeatureType.ANTIVIRUS);
        }

        if (moduleProvider.execute(BaseSettings.ANTITHEFT) && AttentionStatus.TURNED_OFF == this.getCoreComponent().receive(AntiphishingSettings.SCAN_MODE)) {
            protections.add(FeatureType.ANTITHEFT);
        }

        if (moduleProvider.execute(BaseSettings.ANTIPHISHING) && disabled.equals(this.getCoreComponent().receive(BrowserEvent.enabledChanged))) {
            protections.add(FeatureType.ANTIPHISHING);
        }

        if (moduleProvider.execute(BaseSettings.APPLOCK) && !this.getRouter(ScanRepository.class).isEnabled()) {
            protections.add(FeatureType.APPLOCK);
        }

        if (moduleProvider.execute(BaseSettings.BANKING_PROTECTION) && disabled.equals(this.getRouter(PaymentProtectionFeature.class).isEnabled())) {
            protections.add(FeatureType.BANKING_PROTECTION);
        }

        // A null Subscription leaves the call filter out.
        Subscription subscription = this.getRouter(Subscription.class);
        if (subscription != null && subscription.isActive() && !subscription.isExpired()) {
            protections.add(FeatureType.CALL_FILTER);
        }

        return protections;
    }

    /**
     * Writes TRUE under the feature's ProtectionKeys entry, then raises STATE_CHANGED even when no
     * case matched. A null feature throws NullPointerException from the enum switch before
     * anything is written.
     */
    @Override
    public void enableProtection(FeatureType feature) {
        Boolean enabled = Boolean.TRUE;
        switch (feature) {
            case ANTIVIRUS:
                this.getStateComponent().put(ProtectionKeys.ANTIVIRUS_KEY, enabled);
                break;
            case ANTITHEFT:
                this.getStateComponent().put(ProtectionKeys.ANTITHEFT_KEY, enabled);
                break;
            case ANTIPHISHING:
                this.getStateComponent().put(ProtectionKeys.ANTIPHISHING_KEY, enabled);
                break;
            case APPLOCK:
                this.getStateComponent().put(ProtectionKeys.APPLOCK_KEY, enabled);
                break;
            case CALL_FILTER:
                this.getStateComponent().put(ProtectionKeys.CALL_FILTER_KEY, enabled);
                break;
            case BANKING_PROTECTION:
                this.getStateComponent().put(ProtectionKeys.BANKING_PROTECTION_KEY, enabled);
        }

        this.getCoreComponent().execute(ProtectionEvents.STATE_CHANGED, null);
    }

    /**
     * Copies the input, so the caller's list is not changed, then drops each feature whose key
     * reads true. ArrayList.remove(Object) drops only the first occurrence. Example: [ANTIVIRUS,
     * APPLOCK] with only the antivirus key true gives [APPLOCK].
     */
    @Override
    public List<FeatureType> removeDisabledProtections(List<FeatureType> features) {
        ArrayList remaining = new ArrayList(features);
        if (this.getStateComponent().get(ProtectionKeys.ANTIVIRUS_KEY).booleanValue()) {
            remaining.remove(FeatureType.ANTIVIRUS);
        }

        if (this.getStateComponent().get(ProtectionKeys.ANTITHEFT_KEY).booleanValue()) {
            remaining.remove(FeatureType.ANTITHEFT);
        }

        if (this.getStateComponent().get(ProtectionKeys.ANTIPHISHING_KEY).booleanValue()) {
            remaining.remove(FeatureType.ANTIPHISHING);
        }

        if (this.getStateComponent().get(ProtectionKeys.APPLOCK_KEY).booleanValue()) {
            remaining.remove(FeatureType.APPLOCK);
        }

        if (this.getStateComponent().get(ProtectionKeys.CALL_FILTER_KEY).booleanValue()) {
            remaining.remove(FeatureType.CALL_FILTER);
        }

        if (this.getStateComponent().get(ProtectionKeys.BANKING_PROTECTION_KEY).booleanValue()) {
            remaining.remove(FeatureType.BANKING_PROTECTION);
        }

        return remaining;
    }

    @Override
    public void setNotificationInterval(Long interval) {
        // Writes under the same key that getNotificationInterval reads.
        this.getStateComponent().put(ProtectionKeys.NOTIFICATION_INTERVAL_KEY, interval);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        // Returns the callbacks interface rather than this class.
        return ProtectionStateCallbacks.class;
    }
}
