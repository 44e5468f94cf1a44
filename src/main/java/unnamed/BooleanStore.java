/*
 * Abstract contract for reading and writing named boolean values, with the caller supplying a
 * default for reads.
 */
package unnamed;

public abstract class BooleanStore {
    public abstract boolean getBoolean(String varName, boolean defaultValue);

    public abstract void setBoolean(String varName, boolean value);
}
