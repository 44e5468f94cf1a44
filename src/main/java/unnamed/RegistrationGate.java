package unnamed;

public class RegistrationGate extends AbstractSettingsItem {
    public RegistrationGate() {
        super(UpgradeSettings.REGISTRATION);
    }

    @Override
    public ToggleState createState() {
        // Reflects the current registration state and can be edited unless the item is read-only.
        return new ToggleState(EventBus.getRegistrationState(), !isReadOnly());
    }

    @Override
    public boolean canToggle() {
        // Needs both the secondary feature and registration availability.
        return LegacyFeatureFlags.isSecondaryFeatureEnabled() && EventBus.isRegistrationAvailable();
    }
}
