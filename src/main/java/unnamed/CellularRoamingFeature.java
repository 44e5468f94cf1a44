/*
 * Device-audit item for cellular roaming. The constructor gives the base status class its audit
 * type, view id and attention-required severity, plus title, description, detail and action string
 * resources for its normal, attention and disabled states. Its action opens the data roaming
 * settings screen.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Check mobile roaming settings
 */
public class CellularRoamingFeature extends DeviceStatus {

    public CellularRoamingFeature() {
        super(AuditItemType.CELLULAR_ROAMING,
                R.id.cellular_roaming,
                R.string.device_audit_cellular_roaming_title,
                R.string.device_audit_cellular_roaming_description,
                R.string.device_audit_cellular_roaming_attention_title,
                R.string.device_audit_cellular_roaming_attention_description,
                R.string.device_audit_cellular_roaming_detail,
                ThreatSeverity.ATTENTION_REQUIRED,
                R.string.device_audit_cellular_roaming_disabled_title,
                R.string.device_audit_cellular_roaming_disabled_description,
                R.string.device_audit_cellular_roaming_disabled_detail,
                R.string.device_audit_cellular_roaming_action,
                R.string.device_audit_cellular_roaming_enable,
                R.string.device_audit_cellular_roaming_settings);
    }

    @Override
    public boolean isSupported() {
        // The base support check runs first; the item is supported only when that check passes and
        // the primary legacy feature flag is also on.
        return super.isSupported() && LegacyFeatureFlags.isPrimaryFeatureEnabled();
    }

    @Override
    public void performAction() {
        SettingsIntents.openDataRoamingSettings();
    }
}
