package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Makes the inherited postValue and setValue public. Both call straight through to LiveData.
 */
public class MutableLiveValue<T> extends LiveData<T> {
    public MutableLiveValue(T t) {
        super(t);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public MutableLiveValue() {
    }
}
