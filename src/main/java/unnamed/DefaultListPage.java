package unnamed;

/**
 * The toggle state follows background location permission.
 */
public class DefaultListPage extends SwitchableState {

    public DefaultListPage() {
        super(StateKeys.deviceAuditLocationServicesActive);
    }

    @Override
    public StateValue createState() {
        return new ToggleStateValue(LocationServicesStatus.isBackgroundAllowed(), false);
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
