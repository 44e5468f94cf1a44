package unnamed;

/**
 * The GPS satellites check: on where the device has no GPS or its GPS location provider is on.
 */
public class ProtectionStatusItem extends AbstractSettingsItem {

    public ProtectionStatusItem() {
        super(UpgradeSettings.GPS_SATELLITES);
    }

    @Override
    public ToggleState createState() {
        LocationProbe locationProbe = ServiceLocator2.getModule(LocationProbe.class);
        boolean isItemEnabled = !locationProbe.hasGpsFeature() || locationProbe.isGpsProviderEnabled();
        return new ToggleState(isItemEnabled, !isReadOnly());
    }
}
