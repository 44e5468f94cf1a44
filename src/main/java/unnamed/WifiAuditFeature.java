package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Audit item for the Wi-Fi connection: reports a connection to an open (password-free) network.
 */
public class WifiAuditFeature extends DeviceStatus {
    public WifiAuditFeature() {
        super(AuditItemType.WIFI_CONNECTION,
                R.id.wifi_connection,
                R.string.device_audit_wifi_connection_title,
                R.string.device_audit_wifi_connection_description,
                R.string.device_audit_wifi_connection_attention_title,
                R.string.device_audit_wifi_connection_attention_description,
                R.string.device_audit_wifi_connection_detail,
                ThreatSeverity.ATTENTION_REQUIRED,
                R.string.device_audit_wifi_connection_disabled_title,
                R.string.device_audit_wifi_connection_disabled_description,
                R.string.device_audit_wifi_connection_disabled_detail,
                R.string.device_audit_wifi_connection_action,
                R.string.device_audit_wifi_connection_enable,
                R.string.device_audit_wifi_connection_settings);
    }

    /**
     * Opens the system Wi-Fi settings, where another network can be chosen.
     */
    @Override
    public void performAction() {
        SettingsIntents.openWifiSettings();
    }
}
