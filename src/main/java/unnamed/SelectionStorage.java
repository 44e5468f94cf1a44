package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes a selection into a Bundle and reads it back, so a SelectionTracker keeps its selected
 * keys across a saved instance state. One storage exists per key type.
 */
public abstract class SelectionStorage<K> {
    /** Bundle key of the stored key type's name, checked before the keys are read back. */
    public static final String KEY_TYPE = "selection-key-type";
    /** Bundle key of the stored keys. */
    public static final String KEYS = "selection-keys";

    private final Class<K> keyType;

    protected SelectionStorage(@NonNull Class<K> keyType) {
        this.keyType = keyType;
    }

    /** Storage for Long keys, such as the stable ids of a RecyclerView adapter. */
    @NonNull
    public static SelectionStorage<Long> createLongStorage() {
        return new LongStorage();
    }

    /** The stored selection, in its order. */
    @NonNull
    public abstract Bundle asBundle(@NonNull Selection<K> selection);

    /** The selection stored by asBundle, or null when the bundle holds none of this key type. */
    @Nullable
    public abstract Selection<K> asSelection(@NonNull Bundle bundle);

    /** True when the bundle was written by a storage of this key type. */
    public final boolean holdsKeyType(@NonNull Bundle bundle) {
        return keyType.getName().equals(bundle.getString(KEY_TYPE));
    }

    @NonNull
    public final Bundle newBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, keyType.getName());
        return bundle;
    }

    private static final class LongStorage extends SelectionStorage<Long> {
        LongStorage() {
            super(Long.class);
        }

        @NonNull
        @Override
        public Bundle asBundle(@NonNull Selection<Long> selection) {
            long[] keys = new long[selection.size()];
            int i = 0;
            for (Long key : selection) {
                keys[i++] = key;
            }
            Bundle bundle = newBundle();
            bundle.putLongArray(KEYS, keys);
            return bundle;
        }

        @Nullable
        @Override
        public Selection<Long> asSelection(@NonNull Bundle bundle) {
            long[] keys = bundle.getLongArray(KEYS);
            if (!holdsKeyType(bundle) || keys == null) {
                return null;
            }
            Selection<Long> selection = new Selection<>();
            for (long key : keys) {
                selection.add(key);
            }
            return selection;
        }
    }
}
