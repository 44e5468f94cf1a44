package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LoadingCache<TKey, TVal> {
    public Map<TKey, TVal> cache;
    public Loader<TKey, TVal> loader;

    /**
     * Cache which loads values through a {@link Loader} when they are not cached yet.
     * <p/>
     * Constructs new cache using given loader which performs loading of values.
     *
     * @param loader Loader which produces the values
     */
    public LoadingCache(LoadingCache.Loader<TKey, TVal> loader) {
        // HashMap allows a null key, so a null key is cached and looked up like any other.
        this.cache = new HashMap();
        this.loader = loader;
    }

    /**
     * Get cached value for given key or loads value from Loader if no value is cached.
     *
     * @return value if cached or SettingsValue which will be fulfilled with value after loaded.
     */
    public SettingsValue<TVal> get(final TKey key) {
        // A new SettingsValue is returned even on a hit, so callers read hits and misses the same
        // way, through the returned value.
        final SettingsValue<TVal> value = new SettingsValue();
        if (cache.containsKey(key)) {
            value.setValue(cache.get(key));
        } else {
            // Nothing goes into the cache until the load delivers. A second get for the same key
            // before then calls load again.
            SettingsValue<TVal> loadingValue = loader.load(key);
            ObserverCallback<TVal> loaded = new ObserverCallback();
            loaded.setValueCallback(newValue -> {
                // The value is cached only once delivered, so a load that never succeeds leaves
                // the key uncached.
                cache.put(key, newValue);
                value.setValue(newValue);
            });
            loadingValue.addObserver(loaded);
        }
        return value;
    }

    /**
     * Removes the cached value for given key and passes the key to the loader.
     */
    public void evict(TKey key) {
        cache.remove(key);
        loader.removeTask(key);
    }

    /**
     * Remove all cached values and clear the loader.
     */
    public void clear() {
        cache.clear();
        loader.clearTasks();
    }

    /**
     * Used by LoadingCache to load values lazily.
     */
    public abstract static class Loader<TKey, TVal> implements ComponentProvider4 {
        public OperationTask scheduler;

        public Loader(OperationTask scheduler) {
            this.scheduler = scheduler;
        }

        public abstract TVal produceValue(TKey key);

        public void clearTasks() {
            scheduler.clear();
        }

        public void removeTask(TKey key) {
            scheduler.remove(key);
        }

        /**
         * Starts loading of the value for given key.
         *
         * @param key the key to be used to produce the value
         * @return a {@link SettingsValue} which is fulfilled with the produced value once loaded
         */
        public final SettingsValue<TVal> load(final TKey key) {
            final SettingsValue<TVal> result = new SettingsValue<>();

            final OperationTask.Builder<TVal> callable = new OperationTask.Builder<>();
            // produceValue runs as the scheduled operation, on whatever thread TaskScheduler2 uses,
            // not inside load.
            callable.setOperation(() -> produceValue(key));
            // Only a success handler is set here. The returned value is filled from the produced
            // value alone.
            callable.setOnSuccess(value -> result.setValue(value));

            // The key goes along with the task, and removeTask and evict pass the same key to
            // scheduler.remove.
            this.getViewModel2(TaskScheduler2.class).schedule(scheduler, callable, key);
            return result;
        }

        @Override
        public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
        }

        @Override
        public <T extends ComponentEventRouter> T getViewModel2(Class<T> aClass) {
        return (T) ComponentAccessKt.getFeature(this, aClass);
        }

        @Override
        public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
        }

        @Override
        public <T extends ServiceProvider> T getPresenter(Class<T> aClass) {
        return (T) ComponentAccessKt.getComponent(this, aClass);
        }

        @Override
        public <T extends BaseCallback> T getRouter(Class<T> aClass) {
        return (T) ComponentAccessKt.getModule(this, aClass);
        }
    }
}
