/*
 * Holds a process-wide DependencyProvider, initially a DefaultDependencyProvider, which callers
 * may replace.
 */
package unnamed;

public final class SharedInstanceHolder {

    public static DependencyProvider instance = new DefaultDependencyProvider();

    public static DependencyProvider getInstance() {
        return instance;
    }
}
