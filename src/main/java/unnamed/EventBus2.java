/*
 * Routes published events to subscribers registered per event class, and runs each delivery on the
 * executor that subscriber chose. Until dispatchPending is called, publish only queues events.
 * That call swaps the queue out under the lock and replays the queued events in order, and from
 * then on publish delivers directly. The outer map is guarded by the instance lock, while each
 * per-type map is a ConcurrentHashMap so delivery can iterate it after the lock is released.
 */
package unnamed;

import androidx.annotation.GuardedBy;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * <p>EventBus implementation</p>
 */
public class EventBus2 implements EventRegistry, Publisher {
    /**
     * Keyed by the exact event class. A per-type map is removed once its last subscriber leaves,
     * so every key present has at least one subscriber.
     */
    @GuardedBy("this")
    public final Map<Class<?>, ConcurrentHashMap<Subscriber<Object>, Executor>> subscribers = new HashMap<>();

    /**
     * Events posted before {@link #dispatchPending()} is called, {@code null} afterwards
     */
    @GuardedBy("this")
    public Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    public final Executor defaultExecutor;

    public EventBus2(Executor executor) {
        this.defaultExecutor = executor;
    }

    /**
     * Subscribe using the default executor
     *
     * @param type Event type
     * @param listener Subscriber
     * @param <T> Event type
     */
    @Override
    public <T> void subscribe(Class<T> type, Subscriber<? super T> listener) {
        this.subscribeOn(type, this.defaultExecutor, listener);
    }

    @Override
    public synchronized <T> void unsubscribe(Class<T> type, Subscriber<? super T> subscriber) {
        Preconditions2.checkNotNull(type);
        Preconditions2.checkNotNull(subscriber);
        if (this.subscribers.containsKey(type)) {
            ConcurrentHashMap<Subscriber<Object>, Executor> classRelatedSet = this.subscribers.get(type);
            classRelatedSet.remove(subscriber);
            if (classRelatedSet.isEmpty()) {
                this.subscribers.remove(type);
            }

        }
    }

    public void dispatchPending() {
        Queue<Event<?>> oldPendingEvents = null;
        synchronized (this) {
            if (this.pendingEvents != null) {
                oldPendingEvents = this.pendingEvents;
                // Setting the queue to null under the lock switches the bus to direct delivery, so
                // publish calls that race with the replay go straight to subscribers and are not
                // added to the drained queue; a second call to this method finds null and does
                // nothing.
                this.pendingEvents = null;
            }
        }

        if (oldPendingEvents != null) {
            for (Event<?> pendingEvent : oldPendingEvents) {
                this.publish(pendingEvent);
            }
        }

    }

    public synchronized <T> void subscribeOn(Class<T> type, Executor executor, Subscriber<? super T> subscriber) {
        Preconditions2.checkNotNull(type);
        Preconditions2.checkNotNull(subscriber);
        Preconditions2.checkNotNull(executor);
        if (!this.subscribers.containsKey(type)) {
            this.subscribers.put(type, new ConcurrentHashMap<>());
        }

        ConcurrentHashMap<Subscriber<Object>, Executor> classRelatedSet = this.subscribers.get(type);

        // Subscribing the same listener again for the same type replaces its executor and does not
        // add a second entry.
        classRelatedSet.put((Subscriber<Object>) subscriber, executor);
    }

    /**
     * Dispatch work
     *
     * @param entry Entry
     * @param event Data
     */
    public static void dispatchTo(Map.Entry<Subscriber<Object>, Executor> entry, Event<?> event) {
        entry.getKey().subscribe((Event<Object>) event);
    }

    /**
     * Returns the live entry set of the concurrent per-type map so the caller can iterate it
     * outside the lock; a type with no subscribers yields an empty set.
     */
    public final synchronized Set<Map.Entry<Subscriber<Object>, Executor>> getSubscribers(Event<?> event) {
        Map<Subscriber<Object>, Executor> classRelatedSet = this.subscribers.get(event.getType());
        return classRelatedSet == null ? Collections.emptySet() : classRelatedSet.entrySet();
    }

    /**
     * Post event
     *
     * @param event Post event
     */
    @Override
    public void publish(Event<?> event) {
        Preconditions2.checkNotNull(event);
        synchronized (this) {
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }

        for (Map.Entry<Subscriber<Object>, Executor> entry : getSubscribers(event)) {
            // One task per subscriber is submitted to that subscriber's own executor; this loop
            // never calls a handler itself.
            entry.getValue().execute(() -> dispatchTo(entry, event));
        }

    }
}
