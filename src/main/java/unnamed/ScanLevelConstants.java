package unnamed;

/**
 * Scan level constant values.
 */
public interface ScanLevelConstants {
    /**
     * Scan level values range from off (0) to full (2).
     */
    int LEVEL_OFF = 0;
    int LEVEL_SMART = 1;
    int LEVEL_FULL = 2;
}
