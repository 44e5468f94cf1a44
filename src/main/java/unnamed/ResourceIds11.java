/*
 * Holds one fixed resource id in a static final int, assigned in the static initializer.
 */
package unnamed;

public final class ResourceIds11 {
    public static final int defaultResId;

    static {
        defaultResId = 2130903086;
    }
}
