package unnamed;

/**
 * Receives a named value of the portal configuration (CONFIGURATION_REGULAR_MONITOR, SCAN_INTERVAL,
 * DEVICE_STATE, ...): NetworkStateController calls it with the name and the configuration node of
 * that name whenever a configuration that holds it arrives. Registered through
 * FeatureRegistry.registerNamedListener.
 */
public interface ConfigValueListener {
    void onValueChanged(String key, ContentNode value);
}
