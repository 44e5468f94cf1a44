package unnamed;

/**
 * Enumeration of config scopes for settings.
 */
public enum SettingsScope {

    /**
     * Application scope.
     */
    APPLICATION,
    /**
     * Config engine scope.
     */
    CONFIG_ENGINE

}
