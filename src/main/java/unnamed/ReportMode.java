/*
 * Three report modes, CUSTOM, NATIVE and NONE, with no data or behaviour.
 */
package unnamed;

public enum ReportMode {
    CUSTOM, NATIVE, NONE
}
