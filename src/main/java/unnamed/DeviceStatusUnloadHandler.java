package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Handler of the device audit module (DeviceStatusModule registers it): answers the "is the device
 * rooted" query (SettingKeys3.configBoolTenthKey), which the device audit's DEVICE_IS_ROOTED check
 * (BooleanSettingItem) and the device reports ask, with the checks of the bound RootDetector.
 */
public class DeviceStatusUnloadHandler implements CommandHandler {

    @Handler(declaredIn = SettingKeys3.class, key = "${1658}")
    public Boolean isDeviceRooted() {
        RootDetector detector = ComponentLocator.getComponent(RootDetector.class);
        // Without a bound detector nothing was checked, so no root is reported.
        return detector != null && detector.isDeviceRooted();
    }
}
