/*
 * Command handlers that keep a protection state id and an enabled flag in SettingsAccess2 under
 * ProtectionKeys entries. Activation stores the state taken from the event and sets the flag;
 * setState changes only the id. resetState writes the unknown id, clears the flag and then creates
 * the passthrough task. getState and isEnabled read the stored values back.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ProtectionStateCommands extends AbstractFeatureHandler {

    @Handler(
            declaredIn = ConverterConstants.class,
            key = "${302}"
    )
    public void onActivated(AppInfoParser event) {
        ItemType3 state = event.getPackageInfo();
        SettingsAccess2.putValue(ProtectionKeys.stateKey, state.getId());
        SettingsAccess2.putValue(ProtectionKeys.enabledKey, true);
    }

    @Handler(
            declaredIn = ConverterConstants.class,
            key = "${303}"
    )
    public void setState(ItemType3 state) {
        SettingsAccess2.putValue(ProtectionKeys.stateKey, state.getId());
    }

    @Handler(
            declaredIn = ConverterConstants.class,
            key = "${304}"
    )
    public void resetState() {
        SettingsAccess2.putValue(ProtectionKeys.stateKey, ItemType3.unknown.getId());
        SettingsAccess2.putValue(ProtectionKeys.enabledKey, false);
        // The task is created only after both settings have been written.
        EventBus3.createTask(ConverterConstants.kpPassthrough);
    }

    @Handler(
            declaredIn = ConverterConstants.class,
            key = "${305}"
    )
    public ItemType3 getState() {
        // Reads the id written by the other handlers and resolves it through ScanTypeRegistry.
        return ScanTypeRegistry.findScanTypeById(SettingsAccess2.getValue(ProtectionKeys.stateKey));
    }

    @Handler(
            declaredIn = ConverterConstants.class,
            key = "${306}"
    )
    public boolean isEnabled() {
        return (boolean)SettingsAccess2.getValue(ProtectionKeys.enabledKey);
    }

}
