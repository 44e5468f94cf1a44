/*
 * Declares a component provider that also supplies a SettingsStore configuration.
 */
package unnamed;

public interface ConfigProvider2 extends ComponentProvider7 {
  SettingsStore getConfig();
}
