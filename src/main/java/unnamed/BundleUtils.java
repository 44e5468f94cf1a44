package unnamed;

import android.os.Bundle;

/**
 * Keeps a Persistable in a Bundle: written with BinaryPayloadWriter as a byte array under the
 * key, read back into a given object with BinaryReader.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static void put(Bundle bundle, String key, Persistable value) {
        BinaryPayloadWriter writer = new BinaryPayloadWriter();
        value.writeTo(writer);
        bundle.putByteArray(key, writer.toByteArray());
    }

    public static void putObject(Bundle bundle, String key, Persistable value) {
        put(bundle, key, value);
    }

    public static void write(Bundle bundle, String key, Persistable value) {
        put(bundle, key, value);
    }

    /** Fills target from the bytes under key; false (target unchanged) when there are none. */
    public static boolean read(Bundle bundle, String key, Persistable target) {
        byte[] bytes = bundle != null ? bundle.getByteArray(key) : null;
        if (bytes == null) {
            return false;
        }
        target.readFrom(new BinaryReader(bytes));
        return true;
    }

    public static boolean readInto(Bundle bundle, String key, Persistable target) {
        return read(bundle, key, target);
    }

    public static boolean readMessage(Bundle bundle, String key, Persistable target) {
        return read(bundle, key, target);
    }

    public static boolean restore(Bundle bundle, String key, Persistable target) {
        return read(bundle, key, target);
    }
}
