/*
 * Toggle for the rooted-device audit setting whose on and off actions are empty; its state is read
 * from a boolean configuration key.
 */
package unnamed;

public class BooleanSettingItem extends SwitchableState {
    public BooleanSettingItem() {
        super(DeviceAuditSettings.deviceAuditDeviceIsRooted);
    }

    @Override
    public void applyOn() {
    }

    @Override
    public void applyOff() {
    }

    @Override
    public ToggleState createState() {
        return new BooleanSwitchState(EventBus3.createTask(SettingKeys3.configBoolTenthKey).getResult().booleanValue());
    }
}
