/*
 * Looks up dependencies by class, as single values, sets, or providers of either.
 */
package unnamed;

import java.util.Set;

public interface DependencyContainer {

    <T> T get(Class<T> clazz);

    <T> ValueProvider<T> getProvider(Class<T> clazz);

    <T> Set<T> getSet(Class<T> clazz);

    <T> ValueProvider<Set<T>> getSetProvider(Class<T> clazz);
}
