package unnamed;

/**
 * Audit item for device encryption; its action opens the system security settings.
 */
public class EncryptionSettingsPage extends DeviceStatus {

    public EncryptionSettingsPage() {
        // The text arguments come in ok, warning, risk order, for the summary, the detail and the
        // action texts alike.
        super(AuditItemType.ENCRYPTION, AuditGroups.security, AuditTexts.encryptionTitle, AuditTexts.encryptionDescription,
                AuditTexts.encryptionOkText, AuditTexts.encryptionWarningText, AuditTexts.encryptionRiskText,
                AuditActions.securitySettings, AuditTexts.encryptionOkDetail, AuditTexts.encryptionWarningDetail,
                AuditTexts.encryptionRiskDetail, AuditTexts.encryptionOkAction, AuditTexts.encryptionWarningAction,
                AuditTexts.encryptionRiskAction);
    }

    @Override
    public void performAction() {
        SettingsIntents.openSecuritySettings();
    }
}
