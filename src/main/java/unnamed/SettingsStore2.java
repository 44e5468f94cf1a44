package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Read access to ConfigStore keys. Changes go through the object returned by edit().
 */
public interface SettingsStore2 extends ConfigStore {
    @NonNull
    ConfigStore edit();

    @Override
    boolean containsKey(@NonNull ConfigStore.Key<?> key);

    /**
     * Listeners are registered per key prefix rather than per key.
     */
    @Override
    void registerChangeListener(@NonNull String prefix, @NonNull ConfigStore.KeyFilter listener);

    @Override
    @NonNull
    ConfigStore.Precedence getEntry(@NonNull ConfigStore.Key<?> key);

    @Override
    @NonNull
    Set<ConfigStore.Key<?>> getKeys();

    @Override
    @Nullable
    <ValueT> ValueT getValue(@NonNull ConfigStore.Key<ValueT> key);

    @Override
    @Nullable
    <ValueT> ValueT getValueOrDefault(@NonNull ConfigStore.Key<ValueT> key, @Nullable ValueT defaultValue);
}
