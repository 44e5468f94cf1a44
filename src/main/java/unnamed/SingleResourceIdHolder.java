/*
 * Holds one int constant, assigned once in a static initializer.
 */
package unnamed;

public final class SingleResourceIdHolder {
    public static final int resourceId;

    static {
        resourceId = 2131623948;
    }
}
