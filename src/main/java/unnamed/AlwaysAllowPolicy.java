/*
 * Permits every module descriptor: isAllowed ignores its argument and returns true.
 */
package unnamed;

public final class AlwaysAllowPolicy {
    public static boolean isAllowed(ModuleDescriptor unused) {
        return true;
    }
}
