/*
 * Device audit item for the unknown sources setting, rated ATTENTION_REQUIRED. Its action opens
 * the security or app settings screen through SettingsIntents.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Audit item for the unknown sources setting. Its texts and icon are passed in the order
 * DeviceStatus's constructor expects.
 */
public class UnknownSourcesPolicy extends DeviceStatus {
    public UnknownSourcesPolicy() {
        // R.id.unknown_sources ties the item to its view, and the other ids supply the title,
        // risk, resolve, ok and ignore texts.
        super(AuditItemType.UNKNOWN_SOURCES,
                R.id.unknown_sources,
                ResourceIds9.unknownSourcesTitle,
                ResourceIds9.unknownSourcesDescription,
                ResourceIds9.unknownSourcesRiskText,
                ResourceIds9.unknownSourcesRiskDetail,
                ResourceIds9.unknownSourcesResolveText,
                ThreatSeverity.ATTENTION_REQUIRED,
                ResourceIds9.unknownSourcesActionLabel,
                ResourceIds9.unknownSourcesOkText,
                ResourceIds9.unknownSourcesOkDetail,
                ResourceIds9.unknownSourcesIgnoreText,
                ResourceIds9.unknownSourcesIgnoredText,
                ResourceIds9.unknownSourcesIgnoredDetail);
    }

    @Override
    public void performAction() {
        SettingsIntents.openSecurityOrAppSettings();
    }
}
