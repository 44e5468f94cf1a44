package unnamed;

/**
 * The toggle state follows the network location provider.
 */
public class DefaultListPage extends SwitchableState {

    public DefaultListPage() {
        super(DeviceAuditSettings.deviceAuditLocationServicesActive);
    }

    @Override
    public ToggleState createState() {
        return new ToggleState(ServiceLocator2.getModule(LocationProbe.class).isNetworkProviderEnabled(), false);
    }

    @Override
    public void applyOn() {
    }

    @Override
    public void applyOff() {
    }

    /**
     * Toggling is possible only on a device with network location.
     */
    @Override
    public boolean canToggle() {
        return ServiceLocator2.getModule(LocationProbe.class).hasNetworkFeature();
    }
}
