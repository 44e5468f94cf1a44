package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Audit item for data roaming: reports it while mobile data may be used when roaming.
 */
public class DataRoamingAuditFeature extends DeviceStatus {
    public DataRoamingAuditFeature() {
        super(AuditItemType.DATA_ROAMING,
                R.id.data_roaming,
                R.string.device_audit_data_roaming_title,
                R.string.device_audit_data_roaming_description,
                R.string.device_audit_data_roaming_attention_title,
                R.string.device_audit_data_roaming_attention_description,
                R.string.device_audit_data_roaming_detail,
                ThreatSeverity.ATTENTION_REQUIRED,
                R.string.device_audit_data_roaming_disabled_title,
                R.string.device_audit_data_roaming_disabled_description,
                R.string.device_audit_data_roaming_disabled_detail,
                R.string.device_audit_data_roaming_action,
                R.string.device_audit_data_roaming_enable,
                R.string.device_audit_data_roaming_settings);
    }

    /**
     * Opens the system data-roaming settings.
     */
    @Override
    public void performAction() {
        SettingsIntents.openDataRoamingSettings();
    }
}
