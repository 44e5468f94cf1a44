/*
 * A MutableLiveData that also implements AsyncResult; both setters only delegate, and setValue
 * adds the @MainThread annotation for static checks.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.lifecycle.MutableLiveData;

public class MainThreadMutableData<T> extends MutableLiveData<T> implements AsyncResult<T> {
    public MainThreadMutableData() {
    }

    @Override
    public void postValue(T t) {
        super.postValue(t);
    }

    /**
     * Only setValue carries the main-thread restriction; postValue does not.
     */
    @Override
    @MainThread
    public void setValue(T t) {
        super.setValue(t);
    }

    public MainThreadMutableData(T t) {
        super(t);
    }
}
