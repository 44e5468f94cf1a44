package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Makes the inherited m and p public. Both call straight through to LiveData.
 */
public class MutableLiveValue<T> extends LiveData<T> {
    public MutableLiveValue(T t) {
        super(t);
    }

    @Override
    public void m(T value) {
        super.m(value);
    }

    @Override
    public void p(T value) {
        super.p(value);
    }

    public MutableLiveValue() {
    }
}
