package unnamed;

/**
 * Observer of a SettingsValue: a delivered value goes to onChanged, an error code to onError.
 * Either is passed on to the callback set for it; subclasses may override both.
 */
public class ObserverCallback<T> {
    public ResultCallback6<T> valueCallback;
    public ResultCallback6<Long> errorCallback;

    public void onChanged(T value) {
        if (valueCallback != null) {
            valueCallback.onResult(value);
        }
    }

    /**
     * An intermediate value of a request that is still running (SettingsValue.postPartialValue);
     * the outcome comes later through onChanged. Observers that want only the outcome leave it be.
     */
    public void onPartialResult(T value) {
    }

    public void onError(long code) {
        if (errorCallback != null) {
            errorCallback.onResult(code);
        }
    }

    public ObserverCallback<T> setValueCallback(ResultCallback6<T> callback) {
        this.valueCallback = callback;
        return this;
    }

    public ObserverCallback<T> setErrorCallback(ResultCallback6<Long> callback) {
        this.errorCallback = callback;
        return this;
    }
}
