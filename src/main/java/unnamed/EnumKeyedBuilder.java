/*
 * Writes typed values into a BinaryPayloadWriter, keyed by the ordinal of an enum constant of T.
 * Adding or reordering constants of T therefore changes the keys that get written. Each put
 * returns the builder so calls can be chained, and toBytes returns what the buffer holds.
 */
package unnamed;

public class EnumKeyedBuilder<T extends Enum<?>> {
    public BinaryPayloadWriter buffer = new BinaryPayloadWriter();

    public byte[] toBytes() {
        return buffer.toByteArray();
    }

    public EnumKeyedBuilder<T> putBoolean(T key, boolean val) {
        this.buffer.putBoolean(key.ordinal(), val);
        return this;
    }

    public EnumKeyedBuilder putInt(T key, int val) {
        this.buffer.putInt(key.ordinal(), val);
        return this;
    }

    public EnumKeyedBuilder<T> putString(T key, String val) {
        this.buffer.putString(key.ordinal(), val);
        return this;
    }

    public EnumKeyedBuilder putBytes(T key, byte[] val) {
        this.buffer.putBytes(key.ordinal(), val);
        return this;
    }

    public <E extends Enum<E>> EnumKeyedBuilder putEnum(T key, E val) {
        // A null value is written as an empty string. Otherwise the constant's name is written,
        // not its ordinal, so the stored value does not depend on the order of E.
        String strVal = val == null ? "" : val.name();
        this.putString(key, strVal);
        return this;
    }

    public EnumKeyedBuilder putObject(T key, Persistable val) {
        this.buffer.putObject(key.ordinal(), val);
        return this;
    }
}
