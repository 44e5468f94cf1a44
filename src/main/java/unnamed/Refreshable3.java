/*
 * An ItemProvider2 that adds a single refresh operation.
 */
package unnamed;

public interface Refreshable3<T> extends ItemProvider2<T> {
    void refresh();
}
