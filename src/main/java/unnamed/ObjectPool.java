package unnamed;

/**
 * <p>
 *     Object pool interface.
 * </p>
 */
public interface ObjectPool<T> {

    /**
     * <p>
     *     Acquires an object from the pool.
     * </p>
     *
     * @return Returns the object.
     */
    T acquire();

    /**
     * <p>
     *     Releases an object to the pool.
     * </p>
     * @param instance The instance to be released.
     *
     * @return Returns {@code true} if the instance was successfully returned to the pool, {@code false} otherwise.
     */
    boolean release(T instance);

    /**
     * <p>Releases objects to the pool.</p>
     *
     * @param instances The array instances to be released.
     * @param count The number of instances to be released.
     */
    void releaseAll(T[] instances, int count);
}
