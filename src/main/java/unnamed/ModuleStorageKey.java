package unnamed;

/**
 * The stored partner (OEM) module: which module of ScanTypeRegistry is selected and whether it is on.
 * It reads and writes the two settings that ProtectionStateCommands keeps for the same module
 * (ProtectionKeys.stateKey: the module's id, ProtectionKeys.enabledKey: on once the module was
 * activated). Looked up by class (ClassFinder.find in ModuleSwitcher and ESETPartnerProviderService,
 * ServiceLocator2.get in SelectEmailStep).
 */
public class ModuleStorageKey implements CompositeBridge {

    /**
     * The selected module; ItemType3.unknown while none (or an unknown id) is stored.
     */
    public ItemType3 getSelected() {
        return ScanTypeRegistry.findScanTypeById(SettingsAccess2.getValue(ProtectionKeys.stateKey));
    }

    public void setSelected(ItemType3 module) {
        SettingsAccess2.putValue(ProtectionKeys.stateKey, module.getId());
    }

    /**
     * The partner activation type is the selected module (unknown: no partner activation).
     */
    public ItemType3 getActivationType() {
        return getSelected();
    }

    /**
     * The module's settings: whether it is on (isEnabled).
     */
    public ModuleStorageKey getSettings() {
        return this;
    }

    /**
     * Whether the selected module was activated and is on.
     */
    public boolean isEnabled() {
        return SettingsAccess2.getValue(ProtectionKeys.enabledKey);
    }
}
