package unnamed;

import com.google.firebase.events.Event;

/**
 * Receives emitted values through the emitter passed to subscribe.
 */
public interface Subscriber<T> {

    /**
     * Subscribes to the given emitter in order to receive emissions.
     */
    void subscribe(Event<T> emitter);
}
