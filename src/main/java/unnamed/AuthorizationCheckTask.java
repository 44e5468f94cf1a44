/*
 * Shows the GPS provider state as a switch. It can toggle only when LocationProbe reports GPS
 * hardware, and applyOn and applyOff are empty.
 */
package unnamed;

public class AuthorizationCheckTask extends SwitchableState {
    public AuthorizationCheckTask() {
        super(DeviceAuditSettings.deviceAuditGpsActive);
    }

    @Override
    public boolean canToggle() {
        return ServiceLocator2.getModule(LocationProbe.class).hasGpsFeature();
    }

    @Override
    public ToggleState createState() {
        return new ToggleState(ServiceLocator2.getModule(LocationProbe.class).isGpsProviderEnabled(), false);
    }

    @Override
    public void applyOn() {
    }

    @Override
    public void applyOff() {
    }
}
