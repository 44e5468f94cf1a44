package unnamed;

/**
 * The statistics of the protection features: per day, a value for each event code (scans started,
 * objects scanned, threats pending, pages blocked, ...). A step or a result adds to the day's
 * value; an update sets it.
 */
public interface ScanEventForwarder extends CompositeBridge, ComponentEventRouter {
    void addItem(int id, int value);

    void updateItem(int id, int value);

    /**
     * Hands the values of the days from startTime to endTime to the callback.
     */
    void loadRange(ItemListCache.RangeCallback callback, long startTime, long endTime);

    /**
     * Counts one event of the code.
     */
    default void forwardStep(int id) {
        addItem(id, 1);
    }

    /**
     * Adds the count to the day's value of the code.
     */
    default void forwardResult(int id, int count) {
        addItem(id, count);
    }

    /**
     * Sets the day's value of the code to the count.
     */
    default void forwardUpdate(int id, int count) {
        updateItem(id, count);
    }
}
