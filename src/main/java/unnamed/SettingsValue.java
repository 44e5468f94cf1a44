package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pending result of an asynchronous request: it ends once, with a value or with an error code.
 * Observers added before the end are told when it comes; observers added after it are told the
 * outcome at once. The setters and adders below are the several names the callers use for the same
 * two operations.
 */
public class SettingsValue<T> {
    public final List<ObserverCallback<T>> observers = new CopyOnWriteArrayList<>();
    public T value;
    public long error;
    public boolean hasValue;
    public boolean hasError;

    public SettingsValue() {
    }

    /**
     * Delivers the value to every observer. A later value replaces the earlier outcome.
     */
    public void setValue(T newValue) {
        synchronized (this) {
            value = newValue;
            hasValue = true;
            hasError = false;
        }
        for (ObserverCallback<T> observer : observers) {
            observer.onChanged(newValue);
        }
    }

    /**
     * Delivers the error code to every observer.
     */
    public void setError(long code) {
        synchronized (this) {
            error = code;
            hasError = true;
            hasValue = false;
        }
        for (ObserverCallback<T> observer : observers) {
            observer.onError(code);
        }
    }

    public void setResult(T newValue) {
        setValue(newValue);
    }

    public void set(T newValue) {
        setValue(newValue);
    }

    public void post(T newValue) {
        setValue(newValue);
    }

    public void emit(T newValue) {
        setValue(newValue);
    }

    public void complete(T newValue) {
        setValue(newValue);
    }

    public void postValue(T newValue) {
        setValue(newValue);
    }

    /**
     * Tells every observer an intermediate value (ObserverCallback.onPartialResult); the outcome
     * stays as it was.
     */
    public void postPartialValue(T partialValue) {
        for (ObserverCallback<T> observer : observers) {
            observer.onPartialResult(partialValue);
        }
    }

    /**
     * The long form carries an error code, as setError does.
     */
    public void postValue(long code) {
        setError(code);
    }

    /**
     * Adds the observer once and tells it the outcome at once when there already is one.
     */
    public void addObserver(ObserverCallback<T> observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        boolean valueKnown;
        boolean errorKnown;
        T current;
        long code;
        synchronized (this) {
            valueKnown = hasValue;
            errorKnown = hasError;
            current = value;
            code = error;
        }
        if (valueKnown) {
            observer.onChanged(current);
        } else if (errorKnown) {
            observer.onError(code);
        }
    }

    public void observe(ObserverCallback<T> observer) {
        addObserver(observer);
    }

    public void subscribe(ObserverCallback<T> observer) {
        addObserver(observer);
    }

    /** Adds an observer that hands each value to the callback (EventRouter's spyware stream). */
    public void subscribe(ResultCallback6<T> callback) {
        addObserver(new ObserverCallback<T>().setValueCallback(callback));
    }

    public void addCallback(ObserverCallback<T> observer) {
        addObserver(observer);
    }

    public void onComplete(ObserverCallback<T> observer) {
        addObserver(observer);
    }

    public void load(ObserverCallback<T> observer) {
        addObserver(observer);
    }

    public void removeObserver(ObserverCallback<T> observer) {
        observers.remove(observer);
    }
}
