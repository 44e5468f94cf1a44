package unnamed;

/**
 * Single-method test, usable as a lambda target.
 */
public interface ItemPredicate<T> {

    /**
     * Checks if a value matches an arbitrary condition.
     * @param item value we want to check
     * @return true if the value matches the condition, false otherwise
     */
    boolean test(T item);
}
