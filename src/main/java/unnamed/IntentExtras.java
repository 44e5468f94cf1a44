package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * A {@link Persistable} of type T in its serialized form, so it can travel in an intent extra.
 */
public class IntentExtras<T extends Persistable> {
    public final byte[] bytes;

    public IntentExtras(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toBytes() {
        return bytes;
    }

    public void writeTo(Intent intent, String key) {
        intent.putExtra(key, bytes);
    }

    /**
     * @return the extra written by {@link #writeTo(Intent, String)}, or null when the intent has none
     */
    @Nullable
    public static <T extends Persistable> IntentExtras<T> getExtra(Intent intent, String key) {
        byte[] bytes = intent.getByteArrayExtra(key);
        return bytes == null ? null : new IntentExtras<>(bytes);
    }
}
