/*
 * Contract for objects that expose a SettingsScope component through getComponent.
 */
package unnamed;

public interface ComponentProvider7 {
    SettingsScope getComponent();
}
