package unnamed;

/**
 * Single-method callback receiving one result of type T.
 */
public interface ValueCallback<T> {

    void onResult(T data);

}
