/*
 * Fills an analytics event describing the audit settings; the event is enabled only when the
 * security audit setting's value is true. The application audit flag goes through
 * addBoolParamAlways, while every other flag uses addBoolParam. The device audit sub-flags are
 * added only when device audit is on, and the two roaming flags also need the secondary legacy
 * feature to be enabled.
 */
package unnamed;

public class SecurityAuditSettings2 extends BaseComponent {
    @Override
    public void handle(EventParamsBuilder event) {
        event.setEventName("SECURITY_AUDIT");
        event.addBoolParam("SECURITY_AUDIT", SecurityAuditSettings.securityAuditActive);
        event.setEnabled(SettingsAccess2.getValue(SecurityAuditSettings.securityAuditActive));
        event.addBoolParamAlways("Application Audit", DeviceAuditSettings.appAuditActive);
        event.addBoolParam("Device Audit", DeviceAuditSettings.deviceAuditActive);
        if (SettingsAccess2.getValue(DeviceAuditSettings.deviceAuditActive)) {
            event.addBoolParam("Wifi", DeviceAuditSettings.deviceAuditWifiActive);
            event.addBoolParam("Memory", DeviceAuditSettings.deviceAuditMemoryActive);
            if(LegacyFeatureFlags.isSecondaryFeatureEnabled()) {
                event.addBoolParam("Data Roaming", DeviceAuditSettings.deviceAuditDataRoamingActive);
                event.addBoolParam("Cellular Roaming", DeviceAuditSettings.deviceAuditCellularRoamingActive);
            }
            event.addBoolParam("Unknown Sources", DeviceAuditSettings.deviceAuditUnknownSourcesActive);
            event.addBoolParam("Debug Mode", DeviceAuditSettings.deviceAuditDebugModeActive);
        }
    }
}
