package unnamed;

public class UtilityFeature implements Feature {
    @Override
    public boolean isAvailable() {
        // Availability is queried from NativeLicenseCommands on every call.
        return NativeLicenseCommands.isFeatureEnabled();
    }

    @Override
    public String getTitle() {
        return "Utility";
    }
}
