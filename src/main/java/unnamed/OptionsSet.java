package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Read-only {@link ConfigStore}: each key holds one value per precedence it was set under. Keys
 * are ordered by name.
 */
public class OptionsSet implements ConfigStore {

    public static final Comparator<ConfigStore.Key<?>> NAME_ORDER =
            (first, second) -> first.getName().compareTo(second.getName());

    public static final OptionsSet EMPTY = new OptionsSet(new TreeMap<>(NAME_ORDER));

    public final TreeMap<ConfigStore.Key<?>, Map<Precedence, Object>> options;

    public OptionsSet(@NonNull TreeMap<ConfigStore.Key<?>, Map<Precedence, Object>> options) {
        this.options = options;
    }

    /**
     * The shared store that holds no key.
     */
    @NonNull
    public static OptionsSet emptyOptions() {
        return EMPTY;
    }

    /**
     * Hands every key whose name starts with the given prefix to the filter, in name order, and
     * stops at the first key the filter does not accept.
     */
    @Override
    public void setValidator(@NonNull String policy, @NonNull KeyFilter validator) {
        for (ConfigStore.Key<?> key : options.keySet()) {
            if (!key.getName().startsWith(policy)) {
                continue;
            }
            if (!validator.validate(key)) {
                break;
            }
        }
    }

    @NonNull
    @Override
    public Set<Key<?>> getKeys() {
        return Collections.unmodifiableSet(options.keySet());
    }

    @Override
    public boolean has(@NonNull Key<?> key) {
        return options.containsKey(key);
    }

    /**
     * The strongest precedence the key is set under (ALWAYS_OVERRIDE before REQUIRED before
     * OPTIONAL). Throws IllegalArgumentException for a key that is not set.
     */
    @NonNull
    @Override
    public Precedence getOverridePolicy(@NonNull Key<?> key) {
        Map<Precedence, Object> values = options.get(key);
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Option does not exist: " + key.getName());
        }
        return Collections.min(values.keySet());
    }

    @NonNull
    @Override
    public Set<Precedence> getPolicies(@NonNull Key<?> key) {
        Map<Precedence, Object> values = options.get(key);
        if (values == null) {
            return Collections.emptySet();
        }
        return Collections.unmodifiableSet(values.keySet());
    }

    /**
     * The value the key holds under the given precedence, or null if it has none there.
     */
    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <ValueT> ValueT resolve(@NonNull Key<ValueT> key, @NonNull Precedence type) {
        Map<Precedence, Object> values = options.get(key);
        return values == null ? null : (ValueT) values.get(type);
    }

    /**
     * The value under the key's strongest precedence, or null for a key that is not set.
     */
    @Nullable
    @Override
    public <ValueT> ValueT get(@NonNull Key<ValueT> key) {
        if (!has(key)) {
            return null;
        }
        return resolve(key, getOverridePolicy(key));
    }

    @Nullable
    @Override
    public <ValueT> ValueT getOrDefault(@NonNull Key<ValueT> key, @Nullable ValueT fallback) {
        return has(key) ? get(key) : fallback;
    }
}
