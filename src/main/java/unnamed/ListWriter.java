package unnamed;

/**
 * Writes the numbered fields of a Persistable; ListReader reads them back by the same numbers.
 */
public interface ListWriter {
    void putInt(int tag, int value);

    void putDouble(int tag, double value);

    void putLong(int tag, long value);

    void putBoolean(int tag, boolean value);

    void putString(int tag, String value);

    void putSetting(int tag, ObjectSettingType value);

    void putBooleanArray(int tag, Boolean[] array);

    void putIntArray(int tag, int[] array);

    void putBytes(int tag, byte[] blob);

    void putObject(int tag, Persistable object);
}
