package unnamed;

/**
 * Value given together with a key; only the value is kept.
 */
public final class NamedValue3 implements Describable {
    public final String value;

    /**
     * Constructor
     *
     * @param key   Key of the value, not stored
     * @param value Custom value of the key
     */
    public NamedValue3(String key, String value) {
        // The key is discarded. Only the value is kept, and getDescription returns it unchanged,
        // null included.
        this.value = value;
    }

    /**
     * @return Description of custom value
     */
    @Override
    public final String getDescription() {
        return value;
    }
}
