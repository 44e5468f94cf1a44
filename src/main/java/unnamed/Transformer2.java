/*
 * Converts one argument of type T into a result of type U.
 */
package unnamed;

public interface Transformer2<T, U> {

    U transform(T argument);
}
