/*
 * When asked isReady, builds an enabled module registry with listener classes, audit callbacks and
 * a factory for the audit feature controller, registers unload handling, disables two settings
 * modules, and always reports true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceStatusModule extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 module = createComponent(BooleanFlag.ENABLED);

        module.addListenerClasses(FirstScanFeature.class,
                ApplicationAuditController.class);
        module.addCallbacks(new SecurityAuditSettings2());
        module.addListener(() -> {
                    List<AuditItemType> auditItem = new ArrayList<>();
                    auditItem.add(AuditItemType.WIFI_CONNECTION);
                    auditItem.add(AuditItemType.MEMORY);
                    auditItem.add(AuditItemType.DATA_ROAMING);
                    auditItem.add(AuditItemType.CELLULAR_ROAMING);
                    auditItem.add(AuditItemType.DEBUG_MODE);
                    auditItem.add(AuditItemType.DEVICE_IS_ROOTED);
                    // From Android 8 unknown sources became a per-app permission, so the global
                    // check is added only before that level.
                    if (!AndroidVersion.isAtLeast(26)) {
                        auditItem.add(AuditItemType.UNKNOWN_SOURCES);
                    }
                    return new FeatureToggleController2(
                            FeatureSettings4.featureEnabled,
                            auditItem.toArray(new AuditItemType[0]));
                }
        );
        module.addUnloadHandlers(DeviceStatusUnloadHandler.class);
        module.addUnloadListener(() -> new AuditFeatureController(
                FeatureSettings4.featureEnabled));

        setModuleDisabled(SecurityAuditSettings.class);
        setModuleDisabled(DeviceAuditSettings.class);
        return true;
    }

    @Override
    public List<ModuleEntry> getSecondaryItems() {
        // Exactly one secondary entry, the audit settings sync.
        return Arrays.asList(new ModuleEntry[]{new AuditSettingsSync()});
    }
}
