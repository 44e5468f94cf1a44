package unnamed;

/**
 * Receives emitted values through the emitter passed to subscribe.
 */
public interface Subscriber<T> {

    /**
     * Subscribes to the given emitter in order to receive emissions.
     */
    void subscribe(Emitter<T> emitter);
}
