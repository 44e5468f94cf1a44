/*
 * Deprecated contract for a queue of License entries, with an active flag, a long offset and size,
 * and lookups by LicenseType, plus what Refreshable2 declares.
 */
package unnamed;

@Deprecated
public interface QueueState extends Refreshable2 {

    boolean getValueCount(MediaItemInfo filter);

    boolean isEmpty();

    boolean hasListeners(LicenseType item);

    long getSize();

    void setActive(boolean newState);

    boolean isActive();

    void clearQueue();

    void setOffset(long offset);

    long getOffset();

    License getFirstEntry();

    License findItemEntry(LicenseType item);

    boolean addFilter(License entry);

    boolean removeEntry(License entry);

    QueueInfo getQueueInfo();

    LicenseType getCurrentState();

}
