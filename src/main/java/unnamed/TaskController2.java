/*
 * Contract for a controller that starts, stops, reports its state and processes string lists.
 */
package unnamed;

import java.util.List;

public interface TaskController2 {
    boolean isActive();

    boolean isReady();

    void start();

    void stop();

    void process(List<String> list, ItemEventListener itemEventListener);
}
