/*
 * Single-method generic interface whose get returns a value of type T.
 */
package unnamed;

public interface Supplier<T> {
    T get();
}
