/*
 * Static shortcuts that each call store.edit() and forward to one method on the returned object,
 * fetching edit() again on every call. The helper names do not match their targets: putValue calls
 * setValidator, and getValue calls getOverridePolicy.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public final class StoreHelper {
    public static boolean containsKey(SettingsStore2 store, ConfigStore.Key key) {
        return store.edit().has(key);
    }

    public static void putValue(SettingsStore2 store, String name, ConfigStore.KeyFilter filter) {
        store.edit().setValidator(name, filter);
    }

    @NonNull
    public static ConfigStore.Precedence getValue(SettingsStore2 store, ConfigStore.Key key) {
        return store.edit().getOverridePolicy(key);
    }

    @NonNull
    public static Set getValues(SettingsStore2 store, ConfigStore.Key key) {
        return store.edit().getPolicies(key);
    }

    @NonNull
    public static Set getAllKeys(SettingsStore2 store) {
        return store.edit().getKeys();
    }

    @Nullable
    public static Object getOrNull(SettingsStore2 store, ConfigStore.Key key) {
        return store.edit().get(key);
    }

    /**
     * Returns edit().getOrDefault(key, value), so value is passed on as the fallback for that
     * lookup.
     */
    @Nullable
    public static Object setValue(SettingsStore2 store, ConfigStore.Key key, Object value) {
        return store.edit().getOrDefault(key, value);
    }

    /**
     * Returns the result of edit().resolve with the key and the given precedence.
     */
    @Nullable
    public static Object replaceValue(SettingsStore2 store, ConfigStore.Key key, ConfigStore.Precedence value) {
        return store.edit().resolve(key, value);
    }
}
