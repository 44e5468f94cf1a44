package unnamed;

public class RegistrationGate extends AbstractSettingsItem {
    public RegistrationGate() {
        super(UpgradeSettings.REGISTRATION);
    }

    @Override
    public ToggleState createState() {
        // The mobile data check (CheckType.MOBILE_DATA): on while mobile data is switched on; it
        // can be edited unless the item is read-only.
        return new ToggleState(EventBus.isMobileDataEnabled(), !isReadOnly());
    }

    @Override
    public boolean canToggle() {
        // Needs both the secondary feature and registration availability.
        return LegacyFeatureFlags.isSecondaryFeatureEnabled() && EventBus.isRegistrationAvailable();
    }
}
