/*
 * A contract for a module: whether it accepts a given string, which class it targets, and whether
 * it is enabled.
 */
package unnamed;

public interface ModuleDescriptor {
    boolean accepts(String str);

    Class<?> getTargetClass();

    boolean isEnabled();
}
