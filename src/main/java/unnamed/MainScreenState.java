package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The anti-theft feature as the other modules see it (implemented by {@link AntitheftFeature}):
 * whether it may be used and is on, and the server operations that turn it on and off.
 */
public interface MainScreenState extends BaseCallback {

    /**
     * Turns anti-theft off on the server with the given credentials; the result completes once the
     * server answered.
     */
    SettingsValue<ConfigValue> disableFeature(KeyValuePair credentials);

    /**
     * Turns anti-theft on on the server.
     */
    SettingsValue<ConfigValue> enableFeature();

    /**
     * Whether anti-theft is on, updated on every change.
     */
    LiveData<Boolean> getEnabledState();

    /**
     * Whether the configuration turns the feature on regardless of the licence.
     */
    boolean hasFeatureFlag();

    /**
     * Whether the licence allows anti-theft.
     */
    boolean isEligible();

    /**
     * Whether anti-theft is on: the account is activated, the feature allowed and switched on.
     */
    boolean isEnabled();

    /**
     * Whether the feature module is active.
     */
    boolean isActive();
}
