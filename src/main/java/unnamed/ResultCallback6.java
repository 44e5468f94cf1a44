package unnamed;

/**
 * Receives one result.
 */
public interface ResultCallback6<T> {
    void onResult(T result);
}
