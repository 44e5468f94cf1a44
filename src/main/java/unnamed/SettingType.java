/*
 * Three kinds of setting: application, configuration and development.
 */
package unnamed;

public enum SettingType {
    APPLICATION_SETTING,
    CONFIGURATION_SETTING,
    DEVEL_SETTING
}
