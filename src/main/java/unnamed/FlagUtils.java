/*
 * Tests and updates bits in an int mask; hasFlag is true when any bit of flag is set.
 */
package unnamed;

public class FlagUtils {
    public static boolean hasFlag(int mask, int flag) {
        return (mask & flag) != 0;
    }

    public static int setFlag(int mask, int flag, boolean value) {
        return value ? mask | flag : mask & ~flag;
    }
}
