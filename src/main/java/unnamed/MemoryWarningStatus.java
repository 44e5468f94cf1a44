package unnamed;

/**
 * Details of the low-memory audit check: the memory available when it was checked.
 */
public class MemoryWarningStatus {
    public final long availableMemory;

    public MemoryWarningStatus(long availableMemory) {
        this.availableMemory = availableMemory;
    }

    public long getAvailableMemory() {
        return availableMemory;
    }
}
