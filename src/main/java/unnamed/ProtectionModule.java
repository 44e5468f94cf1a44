/*
 * Switchable state bound to the cellular roaming audit setting. Toggling is allowed only while the
 * primary feature flag is on. Its state comes from SimInfoProvider.isRoaming. Switching on starts
 * a RoamingWatcher and switching off stops and drops it.
 */
package unnamed;

public class ProtectionModule extends SwitchableState {
    public RoamingWatcher scanner;

    public ProtectionModule() {
        super(DeviceAuditSettings.deviceAuditCellularRoamingActive);
    }

    @Override
    public boolean canToggle() {
        return LegacyFeatureFlags.isPrimaryFeatureEnabled();
    }

    @Override
    public ToggleState createState() {
        return new BooleanSwitchState(ComponentLocator
                .getComponent(SimInfoProvider.class)
                .isRoaming());
    }

    @Override
    public void applyOn() {
        // The null check keeps a single watcher across repeated applyOn calls; applyOff clears the
        // field, so a later applyOn starts a new one.
        if (scanner == null) {
            scanner = new RoamingWatcher();
            scanner.start();
        }
    }

    @Override
    public void applyOff() {
        if (scanner != null) {
            scanner.stop();
            scanner = null;
        }
    }
}
