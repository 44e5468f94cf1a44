package unnamed;

/**
 * Values are addressed by integer index; hasKey tells whether an index holds a value.
 */
public interface ListReader {
    boolean getBoolean(int index);

    byte[] getBytes(int index);

    double getDouble(int index);

    <T extends SettingsObjectMarker> T getEntity(int index, Class<T> type);

    int getInt(int index);

    long getLong(int index);

    <T extends Persistable> T getSettings(int index, Class<T> type);

    String getString(int index);

    boolean hasKey(int index);

    void setObject(int index, Persistable val);
}
