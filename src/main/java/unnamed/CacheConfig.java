/*
 * Immutable cache limits as an AutoValue class with a generated builder. DEFAULT is built once in
 * the static initializer.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.concurrent.TimeUnit;

@AutoValue
public abstract class CacheConfig  {

    /**
     * Defaults: 10 MiB (10,485,760 bytes), 200 size entries, 10,000 entries, and a maximum age of
     * 7 days (604,800,000 ms).
     */
    public static final CacheConfig DEFAULT;

    static {
        CacheConfigBuilder cfg = builder();
        cfg.setMaxSizeBytes(10 * 1024 * 1024L);
        cfg.setMaxSizeEntries(200);
        cfg.setMaxEntryCount(10 * 1000);
        cfg.setMaxAgeMillis(TimeUnit.DAYS.toMillis(7));
        DEFAULT = cfg.build();
    }

    public abstract long getMaxSizeBytes();

    public abstract int getMaxSizeEntries();

    public abstract int getMaxEntryCount();

    public abstract long getMaxAgeMillis();

    /**
     * Returns a fresh generated builder; as with any AutoValue builder, build() throws if a
     * property was left unset.
     */
    public static CacheConfigBuilder builder() {
        return new AutoValue_CacheConfig.Builder();
    }

    @AutoValue.Builder
    public abstract static class CacheConfigBuilder  {

        public abstract CacheConfigBuilder setMaxSizeBytes(
                long aValue);

        public abstract CacheConfigBuilder setMaxSizeEntries(
                int aValue);

        public abstract CacheConfigBuilder setMaxEntryCount(
                int aValue);

        public abstract CacheConfigBuilder setMaxAgeMillis(
                long aValue);

        public abstract CacheConfig build();
    }
}
