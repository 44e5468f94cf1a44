/*
 * Marker interface that fixes ValueWriter's second type parameter to ValueWriter2.
 */
package unnamed;

public interface TypedTask<T> extends ValueWriter<T, ValueWriter2> {
}
