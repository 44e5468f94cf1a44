/*
 * Dependency-injection factory that assembles a ServiceManager from eight providers. get() calls
 * seven of them in constructor-argument order, wraps the split install provider through
 * LazyProvider.asLazy instead of calling it, and passes all eight into the constructor. Any
 * exception thrown by a provider propagates out of get().
 */
package unnamed;

import javax.inject.Provider;

/**
 * Builds a new ServiceManager each time get() is called, reading the current value of every
 * provider.
 */
public final class ProviderFactory implements Provider {
    /**
     * Held for the factory's lifetime and queried again on every get() call.
     */
    public final Provider<NetworkClient> networkClientProvider;
    public final Provider<SplitInstallService> splitInstallServiceProvider;
    public final Provider<ServiceRegistry> serviceRegistryProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<RequestHandler> requestHandlerProvider;
    public final Provider<ServiceConfig> serviceConfigProvider;
    public final Provider<StateListener> stateListenerProvider;
    public final Provider<TaskExecutor> taskExecutorProvider;

    public ProviderFactory(Provider<NetworkClient> networkClientProvider, Provider<SplitInstallService> splitInstallServiceProvider, Provider<ServiceRegistry> serviceRegistryProvider, Provider<SessionStore> sessionStoreProvider, Provider<RequestHandler> requestHandlerProvider, Provider<ServiceConfig> serviceConfigProvider, Provider<StateListener> stateListenerProvider, Provider<TaskExecutor> taskExecutorProvider) {
        this.networkClientProvider = networkClientProvider;
        this.splitInstallServiceProvider = splitInstallServiceProvider;
        this.serviceRegistryProvider = serviceRegistryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.requestHandlerProvider = requestHandlerProvider;
        this.serviceConfigProvider = serviceConfigProvider;
        this.stateListenerProvider = stateListenerProvider;
        this.taskExecutorProvider = taskExecutorProvider;
    }

    /**
     * The raw Provider interface is implemented, so the result is typed as Object.
     */
    @Override
    public final Object get() {
        Object networkClient = this.networkClientProvider.get();
        // This dependency is wrapped here rather than requested, unlike the others.
        ValueProvider lazy = LazyProvider.asLazy(this.splitInstallServiceProvider);
        Object serviceRegistry = this.serviceRegistryProvider.get();
        Object sessionStore = this.sessionStoreProvider.get();
        Object requestHandler = this.requestHandlerProvider.get();
        Object serviceConfig = this.serviceConfigProvider.get();
        Object stateListener = this.stateListenerProvider.get();
        Object taskExecutor = this.taskExecutorProvider.get();
        // The values were held as Object, so each one is cast back to the type its provider
        // declares.
        return new ServiceManager(
                (NetworkClient) networkClient,
                lazy,
                (ServiceRegistry) serviceRegistry,
                (SessionStore) sessionStore,
                (RequestHandler) requestHandler,
                (ServiceConfig) serviceConfig,
                (StateListener) stateListener,
                (TaskExecutor) taskExecutor
        );
    }
}
