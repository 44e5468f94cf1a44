package unnamed;

/**
 * Where subscribers sign up for the events of a type posted on a component container's event bus.
 */
public interface EventRegistry {
    <T> void subscribe(Class<T> type, Subscriber<? super T> subscriber);

    <T> void unsubscribe(Class<T> type, Subscriber<? super T> subscriber);
}
