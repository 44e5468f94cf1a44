/*
 * Holds one fixed resource identifier as a compile-time int constant.
 */
package unnamed;

public final class ResourceConstants {
    public static final int resourceId = 2131427907;
}
