/*
 * Dependency-injection provider that builds a new SplitInstallCoordinator on each get call. The
 * config store and the preferences store are fetched right away. The split-install service and
 * helper are instead passed on wrapped by LazyProvider.asLazy rather than fetched here.
 */
package unnamed;

import javax.inject.Provider;

public final class FactoryProvider implements Provider {
    public final Provider<ConfigStore> firstProvider;
    public final Provider<SplitInstallService> secondProvider;
    public final Provider<SplitInstallHelper> thirdProvider;
    public final Provider<PreferencesStore> fourthProvider;

    public FactoryProvider(Provider<ConfigStore> firstProvider, Provider<SplitInstallService> secondProvider, Provider<SplitInstallHelper> thirdProvider, Provider<PreferencesStore> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        // The raw Provider type makes get return Object, which is why the stores are cast when the
        // coordinator is built.
        Object configStore = firstProvider.get();
        ValueProvider<SplitInstallService> service = LazyProvider.asLazy(secondProvider);
        ValueProvider<SplitInstallHelper> helper = LazyProvider.asLazy(thirdProvider);
        Object preferencesStore = fourthProvider.get();
        return new SplitInstallCoordinator((ConfigStore) configStore, service, helper, (PreferencesStore) preferencesStore);
    }
}
