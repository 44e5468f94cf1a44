/*
 * Holds a value and pushes each change to registered listeners; version stays -1 until the first
 * real change, and a new listener gets the current value at once only after that.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class ObservableValue<T> {
    public T value;

    public List<ResultListener2<T>> observers = new ArrayList<>();

    public int version = -1;

    public final void notifyObservers() {
        for (ResultListener2<T> listener : observers) {
            listener.onResult(value);
        }
    }

    public void addObserver(ResultListener2<T> aListener) {
        if (aListener != null) {
            observers.add(aListener);
            if (version != -1)
                aListener.onResult(value);
        }
    }

    public void setValue(T aValue) {
        // Null is handled apart so equals is never called on null; setting a value equal to the
        // current one changes nothing and notifies no one.
        if (aValue == null) {
            if (value != null) {
                version ++;
                value = null;
                notifyObservers();
            }
        } else {
            if (!aValue.equals(value)) {
                version ++;
                value = aValue;
                notifyObservers();
            }
        }
    }
}
