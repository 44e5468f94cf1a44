package unnamed;

/**
 * Key/value storage of simple settings. Writes are committed right away unless auto-commit is
 * disabled; then they wait for commit (or for auto-commit being enabled again).
 */
public interface KeyValueStorage {
    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    float getFloat(String key, float defaultValue);

    void putFloat(String key, float value);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    Enum<?> getEnum(Preference<? extends Enum> key, Enum<?> defaultValue);

    /** The stored value of the setting, or its default. */
    Object getValue(Preference<?> setting);

    void putValue(Preference<?> setting, Object value);

    boolean contains(String key);

    void remove(String key);

    void clear();

    void enableAutoCommit();

    void disableAutoCommit();

    void commit();
}
