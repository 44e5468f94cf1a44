package unnamed;

/**
 * Filter
 *
 */
public interface Filter<T> {
    /**
     * Returns <code>true</code> if filter matches object.
     * Returns <code>false</code> otherwise.
     *
     * @param object Object to be checked
     * @return <code>true</code> if filter matches
     */
    boolean matches(T object);
}
