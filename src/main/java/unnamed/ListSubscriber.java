/*
 * Background task that hands its value, cast to List, to a ListConsumer, and logs any Exception
 * instead of rethrowing it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class ListSubscriber extends BackgroundTask {
    public final ListConsumer consumer;

    public ListSubscriber(@NonNull ListConsumer consumer) {
        this.consumer = consumer;
    }


    @Override
    public void runInBackground(Object value) {
        super.runInBackground(value);
        try {
            // A value that is not a List fails the cast here and is logged like any consumer
            // error.
            consumer.consume((List) value);
        } catch (Exception ex) {
            Logger3.error(getClass(), ex);
        }
    }
}
