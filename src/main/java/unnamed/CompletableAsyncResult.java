package unnamed;

/**
 * An AsyncResult that its producer completes from any thread.
 */
public class CompletableAsyncResult<T> extends MainThreadMutableData<T> {
    public void complete(T value) {
        postValue(value);
    }
}
