package unnamed;

/**
 * Synchronises stored security audit settings.
 */
public class AuditSettingsSync extends BaseComponent2 {
    /**
     * Stored flags, default false, whose values are copied into SecurityAuditSettings and
     * DeviceAuditSettings.
     */
    public final Preference<Boolean> auditActive = new Preference<>("SECURITY_AUDIT_ACTIVE", Boolean.class, false);
    public final Preference<Boolean> auditApplicationActive = new Preference<>("SECURITY_AUDIT_ACTIVE_APPLICATION_AUDIT", Boolean.class, false);
    public final Preference<Boolean> auditDeviceActive = new Preference<>("SECURITY_AUDIT_ACTIVE_DEVICE_AUDIT", Boolean.class, false);

    @Override
    public void onUpgrade(int oldState, int newState) {
        // Runs only on the transition out of state 0.
        if (oldState == 0) {
            syncSettings();
        }
    }

    public final void syncSettings() {
        // Only flags that hold a stored value are copied, so the default false never overwrites a
        // target. Each old flag is removed after its copy.
        if (SettingsAccess2.hasValue(auditActive)) {
            SettingsAccess2.putValue(SecurityAuditSettings.securityAuditActive, SettingsAccess2.getValue(auditActive));
            getComponent().removeValue(auditActive);
        }
        if (SettingsAccess2.hasValue(auditApplicationActive)) {
            SettingsAccess2.putValue(DeviceAuditSettings.appAuditActive, SettingsAccess2.getValue(auditApplicationActive));
            getComponent().removeValue(auditApplicationActive);
        }
        if (SettingsAccess2.hasValue(auditDeviceActive)) {
            SettingsAccess2.putValue(DeviceAuditSettings.deviceAuditActive, SettingsAccess2.getValue(auditDeviceActive));
            getComponent().removeValue(auditDeviceActive);
        }
    }
}
