package unnamed;

/**
 * @param <T> return type of Resolver
 */
public interface Resolver<T> {

	/**
	 * Produces a T using what the given container holds.
	 */
	T resolve(DependencyContainer dependencyContainer);
}
