package unnamed;

/**
 * Request listener that hands the outcome of a request to two callbacks: the result on success,
 * the error code on failure. A callback that is not set is skipped.
 */
public class CallbackHolder<T> implements BaseRequest.RequestOptions<T> {
    public ResultCallback6<SuccessResult<T>> resultCallback;
    public ResultCallback6<Long> errorCallback;

    public void setResultCallback(ResultCallback6<SuccessResult<T>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setErrorCallback(ResultCallback6<Long> errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSuccess(SuccessResult<T> result) {
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    @Override
    public void onError(long errorCode) {
        if (errorCallback != null) {
            errorCallback.onResult(errorCode);
        }
    }
}
