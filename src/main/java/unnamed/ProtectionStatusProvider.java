package unnamed;

public class ProtectionStatusProvider extends AbstractSettingsItem {

    public ProtectionStatusProvider() {
        super(UpgradeSettings.DEVICE_ADMIN);
    }

    @Override
    public ToggleState createState() {
        // On only when a device admin is active and the device is secure. The check is editable
        // unless it is read-only.
        boolean active = ServiceLocator2.getModule(DeviceAdminManager.class).isAdminActive2() && ServiceLocator2.getModule(DeviceAdminManager.class).isDeviceSecure();
        return new ToggleState(active, !this.isReadOnly());
    }

}
