package unnamed;

/**
 * @description Receives a single result value
 */
@Deprecated
public interface ResultListener2<T> {
    /**
     * Nothing here bars a null result or repeated calls.
     */
    void onResult(T result);
}
