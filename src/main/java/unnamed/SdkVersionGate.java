/*
 * A switchable state bound to the device-audit encryption setting. Its initial state comes from
 * whether storage is encrypted, with false as the second value. Toggling is allowed from Ice Cream
 * Sandwich onward, and applying either state does nothing.
 */
package unnamed;

import android.os.Build;

public class SdkVersionGate extends SwitchableState {

    public SdkVersionGate() {
        super(DeviceAuditSettings.deviceAuditEncryptionActive);
    }

    @Override
    public ToggleState createState() {
        return new ToggleState(
                ServiceLocator2.getModule(DeviceAdminManager.class).isStorageEncrypted(),
                false);
    }

    @Override
    public boolean canToggle() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    @Override
    public void applyOn() {

    }

    @Override
    public void applyOff() {

    }
}
