package unnamed;

import java.util.List;

/**
 * Takes a list of values on a background thread (see {@link ListSubscriber}).
 */
public interface ListConsumer {
    void consume(List values);
}
