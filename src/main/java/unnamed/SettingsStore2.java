package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Read access to ConflictPolicy keys. Changes go through the object returned by edit().
 */
public interface SettingsStore2 extends ConflictPolicy {
    @NonNull
    ConflictPolicy edit();

    @Override
    boolean containsKey(@NonNull ConflictPolicy.Key<?> key);

    /**
     * Listeners are registered per key prefix rather than per key.
     */
    @Override
    void registerChangeListener(@NonNull String prefix, @NonNull ConflictPolicy.ChangeListener listener);

    @Override
    @NonNull
    ConflictPolicy.ConflictMode getEntry(@NonNull ConflictPolicy.Key<?> key);

    @Override
    @NonNull
    Set<ConflictPolicy.Key<?>> getKeys();

    @Override
    @Nullable
    <ValueT> ValueT getValue(@NonNull ConflictPolicy.Key<ValueT> key);

    @Override
    @Nullable
    <ValueT> ValueT getValueOrDefault(@NonNull ConflictPolicy.Key<ValueT> key, @Nullable ValueT defaultValue);
}
