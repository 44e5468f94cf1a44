package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The app's observable value: a MutableLiveData whose activity hooks other values can forward to
 * (VersionedLiveData passes its own onActive / onInactive on to the value it wraps).
 */
public class LiveValue<T> extends MutableLiveData<T> {

    public LiveValue() {
    }

    public LiveValue(T value) {
        super(value);
    }

    @Override
    public void onActive() {
        super.onActive();
    }

    @Override
    public void onInactive() {
        super.onInactive();
    }
}
