/*
 * Builds a new NetworkClient on each get() call from four injected providers. The config and
 * preferences stores are fetched at once, while the settings-store and executor providers are
 * passed on wrapped by LazyProvider.asLazy.
 */
package unnamed;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ProviderFactory5 implements Provider {
    public final Provider<ConfigStore> configStoreProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<PreferencesStore> preferencesStoreProvider;
    public final Provider<Executor> executorProvider;

    public ProviderFactory5(Provider<ConfigStore> configStoreProvider,
                            Provider<SettingsStore> settingsStoreProvider,
                            Provider<PreferencesStore> preferencesStoreProvider,
                            Provider<Executor> executorProvider) {
        this.configStoreProvider = configStoreProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // get() is called here only on the config and preferences providers; the other two are
        // handed to the client still wrapped.
        ConfigStore configStore = configStoreProvider.get();
        ValueProvider<SettingsStore> settingsStore = LazyProvider.asLazy(settingsStoreProvider);
        PreferencesStore preferencesStore = preferencesStoreProvider.get();
        ValueProvider<Executor> executor = LazyProvider.asLazy(executorProvider);
        return new NetworkClient(configStore, settingsStore, preferencesStore, executor);
    }
}
