/*
 * Stateless Dagger factory for CacheConfig. create returns the shared INSTANCE, and each get()
 * asks ProtectionModule3 for a default config and passes it through a non-null check.
 */
package unnamed;

import dagger.internal.Factory;

public final class LoggerProviderFactory implements Factory<CacheConfig> {
    public static final LoggerProviderFactory INSTANCE = new LoggerProviderFactory();

    @Override
    public CacheConfig get() {
        return provideInstance();
    }

    public static LoggerProviderFactory create() {
        return INSTANCE;
    }

    public static CacheConfig provideInstance() {
        CacheConfig config = ProtectionModule3.provideDefaultConfig();
        Preconditions4.requireNonNullWithMessage(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
