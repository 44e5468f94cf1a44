package unnamed;

/**
 * A single abstract method, so a lambda can implement it.
 */
public interface Callback<T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    void accept(T value);
}
