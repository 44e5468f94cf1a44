package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Audit item for the free memory: reports it while the system reports low memory.
 */
public class MemoryAuditFeature extends DeviceStatus {
    public MemoryAuditFeature() {
        super(AuditItemType.MEMORY,
                R.id.memory,
                R.string.device_audit_memory_title,
                R.string.device_audit_memory_description,
                R.string.device_audit_memory_attention_title,
                R.string.device_audit_memory_attention_description,
                R.string.device_audit_memory_detail,
                ThreatSeverity.ATTENTION_REQUIRED,
                R.string.device_audit_memory_disabled_title,
                R.string.device_audit_memory_disabled_description,
                R.string.device_audit_memory_disabled_detail,
                R.string.device_audit_memory_action,
                R.string.device_audit_memory_enable,
                R.string.device_audit_memory_settings);
    }

    /**
     * Opens the system list of applications, where memory can be freed.
     */
    @Override
    public void performAction() {
        SettingsIntents.openApplicationSettings();
    }
}
