/*
 * Injection provider that builds a new ConfigStoreClient on each get call. It wraps whatever
 * ConfigStore the inner provider returns at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class ConfigStoreClientProvider implements Provider {
    public final Provider<ConfigStore> provider;

    public ConfigStoreClientProvider(Provider<ConfigStore> provider2) {
        this.provider = provider2;
    }

    @Override
    public final Object get() {
        return new ConfigStoreClient((ConfigStore) this.provider.get());
    }
}
