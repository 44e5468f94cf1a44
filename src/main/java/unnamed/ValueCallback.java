package unnamed;

import androidx.lifecycle.Observer;

/**
 * Single-method callback receiving one result of type T. It is the LiveData observer that the
 * pages and controllers hand to observe/removeObserver: onChanged hands the value to onResult.
 */
public interface ValueCallback<T> extends Observer<T> {

    void onResult(T data);

    @Override
    default void onChanged(T data) {
        onResult(data);
    }

}
