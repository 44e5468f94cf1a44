/*
 * Holds one resource ID as a constant set in a static initializer.
 */
package unnamed;

public final class ResourceIds10 {
    public static final int resourceId;

    static {
        resourceId = 2131099784;
    }
}
