/*
 * Serializes tagged values into an in-memory byte stream. Each value becomes a record of a 4-byte
 * tag, a 4-byte payload length and the payload, with numbers big-endian as ByteBuffer writes them
 * by default. Each put method writes its tag through writeTag, then the length, then the value
 * bytes, so records follow one another in call order. Nested Persistable objects are serialized by
 * a separate writer and embedded as one byte payload.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Writes the data using proprietary binary format.
 * The format supported (I=integer, L=length):
 * [I,L,data] [I,L,data] [I,L,data]...
 */
public class BinaryPayloadWriter implements ListWriter {
    /**
     * Accumulates every record in order; toByteArray returns its current contents.
     */
    public ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Holds the tags seen by writeTag on this writer. A repeated tag is logged but still written,
     * so the set only flags duplicates.
     */
    public Set<Integer> writtenTags = new HashSet<>();

    @Override
    public void putInt(int tag, int value) {
        writeTag(tag);
        // The length prefix is the payload byte count: putInt(3, 7) yields 12 bytes, which are tag
        // 3, length 4 and value 7.
        writeInt(4);
        writeInt(value);
    }

    @Override
    public void putDouble(int tag, double value) {
        writeTag(tag);
        writeInt(8);
        writeDouble(value);
    }

    @Override
    public void putLong(int tag, long timestamp) {
        writeTag(tag);
        writeInt(8);
        writeLong(timestamp);
    }

    @Override
    public void putBoolean(int tag, boolean value) {
        putInt(tag, value ? 1 : 0);
    }

    @Override
    public void putString(int tag, String value) {
        writeTag(tag);

        int length = 0;
        byte[] bytes = null;
        // A null string writes length 0 and no bytes, the same record an empty string produces.
        if (value != null) {
            // getBytes uses the platform default charset, so the length counts encoded bytes, not
            // characters.
            bytes = value.getBytes();
            length = bytes.length;
        }

        writeInt(length);
        writeBytes(bytes);
    }

    @Override
    public void putSetting(int tag, ObjectSettingType value) {
        putString(tag, XmlParsing.toXml(value));
    }

    @Override
    public void putBooleanArray(int tag, Boolean[] array) {
        writeTag(tag);
        // The length is 4 bytes per element. A null element is written as -1, so readers see the
        // values 1, 0 or -1.
        writeInt(array.length * 4);
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                writeInt(-1);
            } else {
                writeInt(array[i].booleanValue() ? 1 : 0);
            }
        }
    }

    @Override
    public void putIntArray(int tag, int[] array) {
        writeTag(tag);
        writeInt(array.length * 4);
        for (int i = 0; i < array.length; i++) {
            writeInt(array[i]);
        }
    }

    @Override
    public void putBytes(int tag, byte[] blob) {
        writeTag(tag);
        writeInt(blob.length);
        writeBytes(blob);
    }

    @Override
    public void putObject(int tag, Persistable object) {
        // The child writer has its own tag set, so tags inside the object are checked only against
        // each other.
        BinaryPayloadWriter subWriter = new BinaryPayloadWriter();
        if (object != null) {
            // A null object still produces a record, with length 0.
            object.writeTo(subWriter);
        }

        byte[] b = subWriter.toByteArray();

        // The tag goes through writeInt rather than writeTag, so object tags are not added to
        // writtenTags and do not trigger the duplicate log.
        writeInt(tag);
        writeInt(b.length);
        writeBytes(b);
    }

    public byte[] toByteArray() {
        return output.toByteArray();
    }

    public final void writeInt(int value) {
        byte[] encodedValue = intToBytes(value);
        output.write(encodedValue, 0, encodedValue.length);
    }

    public final void writeBytes(byte[] bytes) {
        if (bytes != null) {
            output.write(bytes, 0, bytes.length);
        }
    }

    public final void writeTag(int tag) {
        if (writtenTags.contains(Integer.valueOf(tag))) {
            Logger3.log(BinaryPayloadWriter.class, "${1589}");
        }
        writtenTags.add(Integer.valueOf(tag));

        writeInt(tag);
    }

    public final void writeLong(long value) {
        byte[] encodedValue = longToBytes(value);
        output.write(encodedValue, 0, encodedValue.length);
    }

    public final void writeDouble(double value) {
        byte[] encodedValue = doubleToBytes(value);
        output.write(encodedValue, 0, encodedValue.length);
    }

    public static byte[] intToBytes(int intValue) {
        // ByteBuffer is big-endian by default, so 258 becomes the bytes 00 00 01 02.
        return ByteBuffer.allocate(4).putInt(intValue).array();
    }

    public static byte[] longToBytes(long longValue) {
        return ByteBuffer.allocate(8).putLong(longValue).array();
    }

    public static byte[] doubleToBytes(double value) {
        return ByteBuffer.allocate(8).putDouble(value).array();
    }
}
