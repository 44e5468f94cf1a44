package unnamed;

/**
 * Hands out the objects of one scan step in batches, for the scan tasks to take from the queue.
 */
public interface DescriptorSource {
    /**
     * The next batch, or null when every object has been handed out.
     */
    ItemHolder2 getSchedule();

    /**
     * The count of objects this source hands out: its weight in the scan's progress.
     */
    int getPriority();
}
