package unnamed;

/**
 * Access to the Preference table: one nullable long per key.
 */
public interface PreferenceDao {
    /** Stores the entity, replacing the value stored under its key. */
    void insert(PreferenceEntity value);

    /** The value stored under the key; null when there is none. */
    Long getLongValue(String key);
}
