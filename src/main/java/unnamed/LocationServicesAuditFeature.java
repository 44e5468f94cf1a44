package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Audit item for the location services: reports them while they are turned on.
 */
public class LocationServicesAuditFeature extends DeviceStatus {
    public LocationServicesAuditFeature() {
        super(AuditItemType.LOCATION_SERVICES,
                R.id.location_services,
                R.string.device_audit_location_services_title,
                R.string.device_audit_location_services_description,
                R.string.device_audit_location_services_attention_title,
                R.string.device_audit_location_services_attention_description,
                R.string.device_audit_location_services_detail,
                ThreatSeverity.ATTENTION_REQUIRED,
                R.string.device_audit_location_services_disabled_title,
                R.string.device_audit_location_services_disabled_description,
                R.string.device_audit_location_services_disabled_detail,
                R.string.device_audit_location_services_action,
                R.string.device_audit_location_services_enable,
                R.string.device_audit_location_services_settings);
    }

    /**
     * Opens the system location settings.
     */
    @Override
    public void performAction() {
        SettingsIntents.openLocationSettings();
    }
}
