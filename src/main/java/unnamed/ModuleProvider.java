/*
 * Builds a new ServiceConfig on each get() from five injected providers. The config, network
 * client and preferences providers are resolved during the call. The storage and executor
 * providers are wrapped with LazyProvider.asLazy and passed that way rather than resolved here.
 * Arguments reach the ServiceConfig constructor in that fixed order.
 */
package unnamed;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ModuleProvider implements Provider {
    public final Provider<ConfigStore> configProvider;

    public final Provider<SplitInstallService> storageProvider;

    public final Provider<NetworkClient> networkProvider;

    public final Provider<Executor> executorProvider;

    public final Provider<PreferencesStore> preferencesProvider;

    public ModuleProvider(Provider<ConfigStore> configProvider, Provider<SplitInstallService> storageProvider, Provider<NetworkClient> networkProvider, Provider<Executor> executorProvider, Provider<PreferencesStore> preferencesProvider) {
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        return new ServiceConfig(this.configProvider.get(), LazyProvider.asLazy(this.storageProvider), this.networkProvider.get(), LazyProvider.asLazy(this.executorProvider), this.preferencesProvider.get());
    }
}
