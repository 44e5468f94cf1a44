package unnamed;

/**
 * The toggle state follows background location permission.
 */
public class DefaultListPage extends SwitchableState {

    public DefaultListPage() {
        super(DeviceAuditSettings.deviceAuditLocationServicesActive);
    }

    @Override
    public ToggleState createState() {
        return new ToggleState(LocationServicesStatus.isBackgroundAllowed(), false);
    }

    @Override
    public void applyOn() {
    }

    @Override
    public void applyOff() {
    }

    /**
     * Toggling is possible only while isAutoUpdate returns true.
     */
    @Override
    public boolean canToggle() {
        return LocationServicesStatus.isAutoUpdate();
    }
}
