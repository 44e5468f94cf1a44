package unnamed;

/**
 * Sends events of one payload type to the transport it was created for.
 */
public interface RequestSender<T> {

    void send(PrioritizedValue<T> request);
}
