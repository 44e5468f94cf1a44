package unnamed;

/**
 * One loaded engine module as the sample submission request reports it (EntryRegistry.getEntries,
 * SampleUploadViewModel): its id and its version as a number.
 */
public class RegistryEntry {
    public final int id;
    public final int value;

    public RegistryEntry(int id, int value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
