/*
 * Exposes a single shared CameraConfigProvider, EMPTY, built once at class load and returned by
 * getEmpty. Its edit() returns OptionsSet.emptyOptions(), its plugin registry answers null for
 * every requested type, and each key-based query is forwarded to a StoreHelper static method with
 * the instance itself as first argument, so lookup behaviour is decided in StoreHelper rather than
 * here.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfig;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Holds a shared empty {@link CameraConfigProvider}.
 */
public class ContextHolder {
    /**
     * Static and final, so every caller of getEmpty receives this same object.
     */
    public static final CameraConfigProvider EMPTY = new EmptyStore();

    /**
     * @return shared empty instance
     */
    @NonNull
    public static CameraConfigProvider getEmpty() {
        return EMPTY;
    }

    public static final class EmptyStore implements CameraConfigProvider {

        /**
         * Anonymous registry that returns null for any config class, so callers must handle a
         * missing plugin.
         */
        public final PluginRegistry scope = new PluginRegistry() {
            @Override
            @Nullable
            public <C extends UseCaseConfig<?>> C getPlugin(@NonNull Class<C> type) {
                return null;
            }
        };

        @Override
        @NonNull
        public ConfigStore edit() {
            return OptionsSet.emptyOptions();
        }

        @Override
        @NonNull
        public PluginRegistry getConfigFactory() {
            return scope;
        }

        /**
         * From here on, each query passes this store and its arguments unchanged to the
         * StoreHelper method named in the call and returns that method's result.
         */
        @Override
        public Object get(ConfigStore.Key key) {
            return StoreHelper.getOrNull(this, key);
        }

        @Override
        public boolean has(ConfigStore.Key key) {
            return StoreHelper.containsKey(this, key);
        }

        @Override
        public void setValidator(String key, ConfigStore.KeyFilter callback) {
            StoreHelper.putValue(this, key, callback);
        }

        @Override
        public Set getKeys() {
            return StoreHelper.getAllKeys(this);
        }

        /**
         * The key and the fallback value are handed to StoreHelper.setValue, and its return value
         * is the result.
         */
        @Override
        public Object getOrDefault(ConfigStore.Key key, Object value) {
            return StoreHelper.setValue(this, key, value);
        }

        @Override
        public ConfigStore.Precedence getOverridePolicy(ConfigStore.Key key) {
            return StoreHelper.getValue(this, key);
        }

        @Override
        public Set getPolicies(ConfigStore.Key key) {
            return StoreHelper.getValues(this, key);
        }

        @Override
        public Object resolve(ConfigStore.Key key, ConfigStore.Precedence valueSelector) {
            return StoreHelper.replaceValue(this, key, valueSelector);
        }
    }
}
