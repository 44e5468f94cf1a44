package unnamed;

/**
 * Generic value supplier interface.
 */
public interface ValueSupplier<T> {

	/**
	 * Gets a result.
	 *
	 * @return a result
	 */
	T get();
}
