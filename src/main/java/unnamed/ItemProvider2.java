/*
 * Declares a single accessor that yields an item of type T.
 */
package unnamed;

public interface ItemProvider2<T> {
    T getItem();
}
