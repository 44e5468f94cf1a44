package unnamed;

import androidx.annotation.MainThread;

public class MainThreadMutableData<T> extends uq4<T> {
    public MainThreadMutableData() {
    }

    @Override
    public void d(T t) {
        super.d(t);
    }

    /**
     * Only e carries the main-thread restriction; d does not.
     */
    @Override
    @MainThread
    public void e(T t) {
        super.e(t);
    }

    public MainThreadMutableData(T t) {
        super(t);
    }
}
