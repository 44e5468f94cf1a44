package unnamed;

/**
 * Feature that can be switched on or off and accepts state listeners.
 */
public interface ToggleFeature extends BaseCallback {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    void addStateListener(FeatureStateListener stateListener);
}
