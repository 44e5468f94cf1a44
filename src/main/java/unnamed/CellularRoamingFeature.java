package unnamed;

/**
 * Check mobile roaming settings
 */
public class CellularRoamingFeature extends DeviceStatus {

    public CellularRoamingFeature() {
        // The audit is re-evaluated on app start and on every SIM, service, roaming, network, call
        // or signal change listed here.
        super(AuditItemType.CELLULAR_ROAMING,
                AuditTriggers.APP_START,
                TelephonyTriggers.SIM_STATE,
                TelephonyTriggers.SERVICE_STATE,
                TelephonyTriggers.DATA_ROAMING,
                TelephonyTriggers.CALL_STATE,
                TelephonyTriggers.NETWORK_TYPE,
                ConnectivityTriggers.NETWORK_CHANGE,
                TelephonyTriggers.DATA_CONNECTION,
                TelephonyTriggers.CELL_LOCATION,
                TelephonyTriggers.SIGNAL_STRENGTH,
                TelephonyTriggers.DATA_ACTIVITY,
                TelephonyTriggers.CARRIER,
                TelephonyTriggers.SUBSCRIPTIONS);
    }

    @Override
    public boolean isSupported() {
        // Supported only when both the base check and the primary feature flag pass.
        return super.isSupported() && LegacyFeatureFlags.isPrimaryFeatureEnabled();
    }

    @Override
    public void performAction() {
        // Activating the item only opens the system data-roaming settings.
        SettingsIntents.openDataRoamingSettings();
    }
}
