/*
 * Converts milliseconds to whole seconds by truncation, passing -1 through unchanged.
 */
package unnamed;

public final class TimeUtils {
    public static int millisToSeconds(int millis) {
        if (millis == -1) {
            return -1;
        }
        // For example, 1999 gives 1.
        return millis / 1000;
    }
}
