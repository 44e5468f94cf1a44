/*
 * Holds one int constant, assigned once in a static initializer.
 */
package unnamed;

public final class SingleResourceId {
    public static final int resourceId;

    static {
        resourceId = 2131427980;
    }
}
