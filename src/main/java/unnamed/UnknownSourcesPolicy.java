package unnamed;

/**
 * Audit item for the unknown sources setting. Its texts and icon are passed in the order
 * DeviceStatus's constructor expects.
 */
public class UnknownSourcesPolicy extends DeviceStatus {
    public UnknownSourcesPolicy() {
        super(AuditItemType.UNKNOWN_SOURCES,
                AuditGroups.unknownSourcesGroup,
                ResourceIds9.unknownSourcesTitle,
                ResourceIds9.unknownSourcesDescription,
                ResourceIds9.unknownSourcesRiskText,
                ResourceIds9.unknownSourcesRiskDetail,
                ResourceIds9.unknownSourcesResolveText,
                AuditIcons.unknownSourcesIcon,
                ResourceIds9.unknownSourcesActionLabel,
                ResourceIds9.unknownSourcesOkText,
                ResourceIds9.unknownSourcesOkDetail,
                ResourceIds9.unknownSourcesIgnoreText,
                ResourceIds9.unknownSourcesIgnoredText,
                ResourceIds9.unknownSourcesIgnoredDetail);
    }

    @Override
    public void performAction() {
        // Resolving only opens a settings screen. The setting itself is not changed here.
        SettingsIntents.openSecurityOrAppSettings();
    }
}
