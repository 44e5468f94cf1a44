package unnamed;

import androidx.annotation.MainThread;

/**
 * Both overrides pass the value to LiveValue unchanged.
 */
public class TypedLiveData<T> extends LiveValue<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @MainThread
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
