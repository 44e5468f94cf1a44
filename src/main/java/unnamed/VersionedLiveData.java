/*
 * Live data that keeps a versioned history of posted values, so each observer receives every value
 * posted since it last caught up. Observers are wrapped with the version at which they subscribed.
 * postValue bumps the version and stores the value while observers exist, and a wrapper's callback
 * walks the history up to the current version. History is trimmed to the versions that some
 * observer has not yet seen, and activity changes are forwarded to the supplied hooks.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.CopyOnWriteArraySet;

public class VersionedLiveData<T> extends MutableLiveValue<T> {

    public class WrappedObserver implements ValueCallback<T> {

        public Observer<? super T> observer;
        /**
         * startVersion is the version current when the observer subscribed; lastVersion is the
         * last one it received.
         */
        public int startVersion;
        public int lastVersion;

        public WrappedObserver(Observer<? super T> observer, int version) {
            this.observer = observer;
            startVersion = version;
            lastVersion = version;

        }

        public static Observer getObserver(VersionedLiveData.WrappedObserver wrappedObserver) {
            return wrappedObserver.observer;
        }

        @Override
        public void onResult(T value) {
            // replays every value posted after this observer was added
            synchronized (VersionedLiveData.this) {
                // Nothing is replayed until a value is posted after subscription, and the passed
                // value is ignored in favour of the history; e.g. an observer subscribed at
                // version 2 with the version now 4 receives values 3 and 4 in order. This is the
                // lock postValue holds, so the version cannot move mid-replay.
                if (startVersion < version) {
                    while (lastVersion < version) {
                        lastVersion++;
                        T oldValue = (T) valueHistory.get(lastVersion);
                        observer.onChanged(oldValue);
                    }
                }
            }
        }

        public void detach() {
            observer = null;
        }
    }

    @VisibleForTesting
    public volatile SparseArray<Object> valueHistory = new SparseArray<>();

    @VisibleForTesting
    public CopyOnWriteArraySet<WrappedObserver> observers = new CopyOnWriteArraySet<>();

    /**
     * Starts at -1 so that the first post is version 0.
     */
    public int version = -1;

    public LiveValue<T> hooks;

    public VersionedLiveData(LiveValue<T> hooks) {
        this.hooks = hooks;
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        if (!isNewObserver(observer)) {
            return;
        }

        WrappedObserver wrappedObserver = new WrappedObserver(observer, version);
        observers.add(wrappedObserver);
        super.observe(owner, wrappedObserver);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        if (!isNewObserver(observer)) {
            return;
        }

        WrappedObserver wrappedObserver = new WrappedObserver(observer, version);
        observers.add(wrappedObserver);
        super.observeForever(wrappedObserver);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // Matches either the wrapper itself or the original callback it wraps.
        // removeWrappedObserver takes the original callback.
        for (WrappedObserver wrappedObserver : observers) {
            if (wrappedObserver != observer && WrappedObserver.getObserver(wrappedObserver) != observer) {
                continue;
            }

            super.removeObserver(wrappedObserver);
            observers.remove(wrappedObserver);
            wrappedObserver.detach();
            break;
        }
    }

    @Override
    public void onActive() {
        super.onActive();
        hooks.onActive();
    }

    @Override
    public void onInactive() {
        super.onInactive();
        hooks.onInactive();
    }

    /**
     * Compares against the wrapped originals, so observing the same callback twice is ignored.
     */
    public final boolean isNewObserver(@NonNull Observer<? super T> observer) {
        boolean entryFound = false;
        for (WrappedObserver wrappedObserver : observers) {
            if (WrappedObserver.getObserver(wrappedObserver) != observer) {
                continue;
            }

            entryFound = true;
            break;
        }

        return !entryFound;
    }

    @Override
    public synchronized void postValue(T value) {
        version++;
        // Values posted with no observers are not kept, since new observers start at the current
        // version and never replay earlier ones.
        if (!observers.isEmpty()) {
            valueHistory.append(version, value);
        }
        super.postValue(value);
        trimHistory();
    }

    public final void trimHistory() {
        // E.g. version 5 with observers at lastVersion 3 and 5 gives lowVersion 3, which removes
        // entries up to 3 and keeps 4 and 5; with no observers, everything is removed.
        int lowVersion = version;

        for (WrappedObserver wrappedObserver : observers) {
            int lastVersion = wrappedObserver.lastVersion;
            if (lastVersion < lowVersion) {
                lowVersion = lastVersion;
            }
        }

        while (valueHistory.size() > 0 && valueHistory.keyAt(0) <= lowVersion) {
            valueHistory.removeAt(0);
        }
    }

    public void removeWrappedObserver(@NonNull ValueCallback<? super T> observer) {
        for (WrappedObserver wrappedObserver : observers) {
            if (WrappedObserver.getObserver(wrappedObserver) != observer) {
                continue;
            }

            super.removeObserver(wrappedObserver);
            observers.remove(wrappedObserver);
            wrappedObserver.detach();
            break;
        }
    }

    public static int versionOf(VersionedLiveData instance) {
        return instance.version;
    }

}
