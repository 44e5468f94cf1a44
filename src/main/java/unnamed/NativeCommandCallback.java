package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the answer of one native command: the command id and the response items, read from the
 * bytes the engine hands back. The response has the layout ParcelWriter writes: a 4-byte id, a
 * 1-byte type code, a 4-byte payload length, then the payload. Each getter returns its default when
 * the id is missing or holds another type.
 */
public class NativeCommandCallback {
    public int commandId;
    public final Map<Integer, Object> items = new HashMap<>();

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    /**
     * Replaces the items with those in response. A null response leaves no items. When an id occurs
     * twice the first item wins; an item cut short by the end of the bytes, or of an unknown type,
     * is dropped.
     */
    public void setResponse(byte[] response) {
        items.clear();
        if (response == null) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(response);
        while (buffer.remaining() >= 9) {
            int id = buffer.getInt();
            DataType type = DataType.fromCode(buffer.get());
            int length = buffer.getInt();
            if (length < 0 || length > buffer.remaining()) {
                Logger3.log(48, NativeCommandCallback.class, "Response item cut short, id: ", id);
                return;
            }
            ByteBuffer payload = ByteBuffer.wrap(response, buffer.position(), length).slice();
            buffer.position(buffer.position() + length);
            Object value = type == null ? null : decode(type, payload, length);
            if (value != null && !items.containsKey(id)) {
                items.put(id, value);
            }
        }
    }

    private static Object decode(DataType type, ByteBuffer payload, int length) {
        switch (type) {
            case INT:
                return length == 4 ? payload.getInt() : null;
            case LONG:
                return length == 8 ? payload.getLong() : null;
            case BOOLEAN:
                return length >= 1 ? payload.get() != 0 : null;
            case STRING:
                return readString(payload);
            case BYTE_ARRAY: {
                byte[] bytes = new byte[length];
                payload.get(bytes);
                return bytes;
            }
            case INT_ARRAY: {
                int[] ints = new int[length / 4];
                payload.asIntBuffer().get(ints);
                return ints;
            }
            case LONG_ARRAY: {
                long[] longs = new long[length / 8];
                payload.asLongBuffer().get(longs);
                return longs;
            }
            case STRING_ARRAY: {
                if (length < 4) {
                    return null;
                }
                int count = payload.getInt();
                if (count < 0 || count > payload.remaining()) {
                    return null;
                }
                String[] strings = new String[count];
                for (int i = 0; i < count; i++) {
                    strings[i] = readString(payload);
                }
                return strings;
            }
            default:
                return null;
        }
    }

    /**
     * Reads default-charset bytes up to a 0 terminator or the end of the payload.
     */
    private static String readString(ByteBuffer payload) {
        int start = payload.position();
        int end = start;
        while (end < payload.limit() && payload.get(end) != 0) {
            end++;
        }
        byte[] bytes = new byte[end - start];
        payload.get(bytes);
        if (payload.hasRemaining()) {
            payload.get();
        }
        return new String(bytes);
    }

    public boolean contains(int id) {
        return items.containsKey(id);
    }

    public int getInt(int id, int defaultValue) {
        Object value = items.get(id);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /**
     * An int item is widened, so a long field the engine wrote in 4 bytes still reads.
     */
    public long getLong(int id, long defaultValue) {
        Object value = items.get(id);
        return value instanceof Long || value instanceof Integer ? ((Number) value).longValue() : defaultValue;
    }

    /**
     * ParcelWriter writes a boolean as an int item, so any non-zero int reads as true.
     */
    public boolean getBoolean(int id, boolean defaultValue) {
        Object value = items.get(id);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof Integer ? (Integer) value != 0 : defaultValue;
    }

    public String getString(int id, String defaultValue) {
        Object value = items.get(id);
        return value instanceof String ? (String) value : defaultValue;
    }

    public String getString(int id) {
        return getString(id, null);
    }

    public byte[] getBytes(int id) {
        Object value = items.get(id);
        return value instanceof byte[] ? (byte[]) value : null;
    }

    /**
     * Returns an int array item, or an empty array when there is none.
     */
    public int[] getArray(int id) {
        Object value = items.get(id);
        return value instanceof int[] ? (int[]) value : new int[0];
    }
}
