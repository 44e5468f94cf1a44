/*
 * Four license modes. The constants carry no data or behaviour of their own.
 */
package unnamed;

public enum LicenseMode {
    TRIAL,
    TRIAL_WITH_EIS,
    DEFAULT_WITH_EIS,
    NONE;

    LicenseMode() {
    }
}
