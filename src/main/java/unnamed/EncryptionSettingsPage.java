/*
 * Defines the encryption audit item. It passes its id, the ok, warning and risk texts and
 * ThreatSeverity.ATTENTION_REQUIRED to DeviceStatus, and performAction calls
 * SettingsIntents.openSecuritySettings.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class EncryptionSettingsPage extends DeviceStatus {

    public EncryptionSettingsPage() {
        super(AuditItemType.ENCRYPTION, R.id.encryption, ResourceIds9.encryptionTitle, ResourceIds9.encryptionDescription,
                ResourceIds9.encryptionOkText, ResourceIds9.encryptionWarningText, ResourceIds9.encryptionRiskText,
                ThreatSeverity.ATTENTION_REQUIRED, ResourceIds9.encryptionOkDetail, ResourceIds9.encryptionWarningDetail,
                ResourceIds9.encryptionRiskDetail, ResourceIds9.encryptionOkAction, ResourceIds9.encryptionWarningAction,
                ResourceIds9.encryptionRiskAction);
    }

    @Override
    public void performAction() {
        SettingsIntents.openSecuritySettings();
    }
}
