package unnamed;

/**
 * Settings for the feature.
 */
public class FeatureSettings2 extends ComponentBase {

    //region Module getter and setters
    public final ToggleFeature getFeature() {
        // Looks up ToggleFeature on every call; nothing is cached here.
        return getRouter(ToggleFeature.class);
    }
    /**
     * 是否启用功能
     */
    public boolean isFeatureEnabled() {
        // The enabled state is read from and written to the ToggleFeature only.
        return getFeature().isEnabled();
    }

    /**
     * 启用或禁用功能。
     */
    public void setFeatureEnabled(boolean isEnabled) {
        getFeature().setEnabled(isEnabled);
    }

    //endregion
}
