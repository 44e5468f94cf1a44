package unnamed;

import java.util.concurrent.Executor;

public final class ProviderFactory5 implements mv5 {
    public final mv5<ConfigStore> configStoreProvider;
    public final mv5<SettingsStore> settingsStoreProvider;
    public final mv5<PreferencesStore> preferencesStoreProvider;
    public final mv5<Executor> executorProvider;

    public ProviderFactory5(mv5<ConfigStore> configStoreProvider,
                            mv5<SettingsStore> settingsStoreProvider,
                            mv5<PreferencesStore> preferencesStoreProvider,
                            mv5<Executor> executorProvider) {
        this.configStoreProvider = configStoreProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Builds a new NetworkClient on every call. Config and preferences stores are resolved here.
     * The settings store and executor are passed as ValueProvider wrappers from
     * LazyProvider.asLazy rather than resolved now.
     */
    @Override
    public final Object a() {
        ConfigStore configStore = configStoreProvider.a();
        ValueProvider<SettingsStore> settingsStore = LazyProvider.asLazy(settingsStoreProvider);
        PreferencesStore preferencesStore = preferencesStoreProvider.a();
        ValueProvider<Executor> executor = LazyProvider.asLazy(executorProvider);
        return new NetworkClient(configStore, settingsStore, preferencesStore, executor);
    }
}
