package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * The result of an asynchronous operation, set once on completion (MainThreadMutableData). Each
 * observer added here gets the value once, on the main thread, and is removed after it.
 */
public interface AsyncResult<T> {
    void observeForever(Observer<? super T> observer);

    void observe(LifecycleOwner owner, Observer<? super T> observer);

    void removeObserver(Observer<? super T> observer);

    default void observe(Observer<? super T> observer) {
        observeForever(new Observer<T>() {
            @Override
            public void onChanged(T value) {
                removeObserver(this);
                observer.onChanged(value);
            }
        });
    }

    default void whenDone(Observer<? super T> observer) {
        observe(observer);
    }

    default void onResult(Observer<? super T> observer) {
        observe(observer);
    }

    /**
     * As observe, while owner is at least started.
     */
    default void subscribe(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                removeObserver(this);
                observer.onChanged(value);
            }
        });
    }
}
