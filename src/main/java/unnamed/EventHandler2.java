/*
 * Callback contract taking a LicenseType2 value through one handleEvent method.
 */
package unnamed;

public interface EventHandler2 {
    void handleEvent(LicenseType2 type);
}
