/*
 * Interface that repeats ConfigStore's read members with nullability annotations and adds edit(),
 * which returns a ConfigStore. Key sets and override policies are never null, and looked-up values
 * may be null.
 */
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
    boolean has(@NonNull ConfigStore.Key<?> key);

    @Override
    void setValidator(@NonNull String prefix, @NonNull ConfigStore.KeyFilter listener);

    @Override
    @NonNull
    ConfigStore.Precedence getOverridePolicy(@NonNull ConfigStore.Key<?> key);

    @Override
    @NonNull
    Set<ConfigStore.Key<?>> getKeys();

    @Override
    @Nullable
    <ValueT> ValueT get(@NonNull ConfigStore.Key<ValueT> key);

    /**
     * May still return null, because defaultValue itself may be null.
     */
    @Override
    @Nullable
    <ValueT> ValueT getOrDefault(@NonNull ConfigStore.Key<ValueT> key, @Nullable ValueT defaultValue);
}
