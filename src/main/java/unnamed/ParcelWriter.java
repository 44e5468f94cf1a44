/*
 * Serializes tagged fields into a growing byte buffer. Each field is a 4-byte id, a 1-byte type
 * code, a 4-byte payload length and the payload. Numbers are big-endian, as ByteBuffer writes them
 * by default. The add methods return this so calls can be chained. toByteArray takes the bytes
 * written so far. Ids are tracked so a repeated id is logged, but it is still written.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ParcelWriter {
    public static byte[] intToBytes(int i) {
        // Integer.SIZE / Byte.SIZE is 32 / 8 = 4 bytes. For example, 1 becomes 00 00 00 01.
        return ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(i).array();
    }

    public static byte[] longToBytes(long i) {
        return ByteBuffer.allocate(Long.SIZE / Byte.SIZE).putLong(i).array();
    }

    public ByteArrayOutputStream buffer;
    public Set<Integer> storedIds;

    public ParcelWriter() {
        buffer = new ByteArrayOutputStream();
        storedIds = new HashSet<>();
    }

    /**
     * A duplicate is only logged, so both fields with that id end up in the output.
     */
    public final void writeId(int id) {
        if (storedIds.contains(id)) {
            Logger3.log(48, ParcelWriter.class, "Item with this id is already stored");
        }

        storedIds.add(id);

        writeInt(id);
    }

    public final void writeHeader(int id, DataType dataType) {
        writeId(id);
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits of the type code.
        buffer.write(dataType.getCode());
    }

    public final void writeBytes(byte[] bytes) {
        // A null array writes nothing.
        if (bytes != null) {
            buffer.write(bytes, 0, bytes.length);
        }
    }

    public final void writeInt(int i) {
        byte[] bytes = intToBytes(i);
        buffer.write(bytes, 0, bytes.length);
    }

    public final void writeLong(long i) {
        byte[] bytes = longToBytes(i);
        buffer.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }


    /**
     * For example, addInt(5, 7) writes 00000005, the INT code, 00000004 and 00000007, which is 13
     * bytes.
     */
    public ParcelWriter addInt(int id, int value) {
        writeHeader(id, DataType.INT);

        final int bytesCount = 4;

        writeInt(bytesCount);
        writeInt(value);

        return this;
    }

    public ParcelWriter addLong(int id, long value) {
        writeHeader(id, DataType.LONG);

        final int bytesCount = 8;

        writeInt(bytesCount);
        writeLong(value);

        return this;
    }

    public ParcelWriter addString(int id, String value) {
        writeHeader(id, DataType.STRING);
        byte[] bytes = null;
        int bytesCount = 0;

        if (value != null) {
            // getBytes uses the platform default charset, and the length counts bytes, not
            // characters.
            bytes = value.getBytes();
            bytesCount = bytes.length;
        }

        // The length includes the trailing zero byte. "ab" gets length 3 and bytes 61 62 00, and a
        // null value gets length 1 and just the zero.
        writeInt(bytesCount + 1);
        writeBytes(bytes);
        writeBytes(new byte[]{(byte) 0});

        return this;
    }

    public ParcelWriter addBoolean(int id, boolean value) {
        // Booleans have no type of their own and are stored as INT 1 or 0.
        addInt(id, value ? 1 : 0);

        return this;
    }

    public ParcelWriter addByteArray(int id, byte[] value) {
        writeHeader(id, DataType.BYTE_ARRAY);
        // The length is the raw byte count, with no terminator. A null array throws
        // NullPointerException here, after the header is already written.
        writeInt(value.length);
        writeBytes(value);

        return this;
    }

    public ParcelWriter addIntArray(int id, int[] value) {
        writeHeader(id, DataType.INT_ARRAY);

        // The length is in bytes, 4 per element. Three ints give 12.
        writeInt(value.length * 4);

        for (int i = 0; i < value.length; i++) {
            writeInt(value[i]);
        }

        return this;
    }

    public ParcelWriter addStringArray(int id, String[] value) {
        writeHeader(id, DataType.STRING_ARRAY);

        // The 4 covers the item count field. Null items are skipped, so {"ab", null, "c"} gives
        // size 4+3+2 = 9 and count 2.
        int size = 4;
        int countItems = 0;

        // Calculate extra sizes
        for (String item : value) {
            if (item != null) {
                size += item.getBytes().length + 1;
                countItems++;
            }
        }

        writeInt(size);
        writeInt(countItems);

        // Write strings
        for (String item : value) {
            if (item != null) {
                writeBytes(item.getBytes());
                writeBytes(new byte[]{(byte) 0});
            }
        }

        return this;
    }

    public ParcelWriter addStringMap(int keyId, int valueId, Map<String, String> map) {

        // Entries with a null key or value are logged and skipped on both sides. That keeps
        // keys[i] paired with values[i], and the unused null slots at the end are dropped by
        // addStringArray.
        String[] keys = new String[map.size()];
        String[] values = new String[map.size()];
        int index = 0;

        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                keys[index] = entry.getKey();
                values[index] = entry.getValue();
                index++;
                continue;
            }
            Logger3.log(48, ParcelWriter.class, "Key or value can't be null: ", entry.getKey(), entry.getValue());
        }

        addStringArray(keyId, keys);
        addStringArray(valueId, values);

        return this;
    }
}
