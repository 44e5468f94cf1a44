/*
 * Computes a value through the subclass's computeValue and tests it with the source predicate;
 * refresh broadcasts that boolean to the registered StateListeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ObservableLoader<T> {

    public interface StateListener {

        void onChanged(boolean canProceed);
    }

    public List<StateListener> listeners;
    public ItemPredicate<T> source;

    public ObservableLoader() {
    }

    public ObservableLoader(ItemPredicate<T> source) {
        this.source = source;
    }

    public void addListener(StateListener listener) {
        // The list is created on first registration, so notifying and removing do nothing before
        // then.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        // A listener that is already registered is logged and not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        } else {
            Logger3.log(getClass(), "${676}");
        }
    }

    public abstract T computeValue();

    public final boolean loadValue() {
        T value = computeValue();
        // source is dereferenced unconditionally, so it must be set by the constructor or
        // setSource before refresh.
        return source.test(value);
    }

    public final void notifyListeners(boolean result) {
        if (listeners != null) {
            for (StateListener listener : listeners) {
                listener.onChanged(result);
            }
        }
    }

    public void removeListener(StateListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void setSource(ItemPredicate<T> reason) {
        this.source = reason;
    }

    public final void refresh() {
        notifyListeners(loadValue());
    }
}
