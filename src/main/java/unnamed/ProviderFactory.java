package unnamed;

/**
 * Builds a new ServiceManager each time a() is called, reading the current value of every
 * provider.
 */
public final class ProviderFactory implements mv5 {
    public final mv5<NetworkClient> networkClientProvider;
    public final mv5<SplitInstallService> splitInstallServiceProvider;
    public final mv5<ServiceRegistry> serviceRegistryProvider;
    public final mv5<SessionStore> sessionStoreProvider;
    public final mv5<RequestHandler> requestHandlerProvider;
    public final mv5<ServiceConfig> serviceConfigProvider;
    public final mv5<StateListener> stateListenerProvider;
    public final mv5<TaskExecutor> taskExecutorProvider;

    public ProviderFactory(mv5<NetworkClient> networkClientProvider, mv5<SplitInstallService> splitInstallServiceProvider, mv5<ServiceRegistry> serviceRegistryProvider, mv5<SessionStore> sessionStoreProvider, mv5<RequestHandler> requestHandlerProvider, mv5<ServiceConfig> serviceConfigProvider, mv5<StateListener> stateListenerProvider, mv5<TaskExecutor> taskExecutorProvider) {
        this.networkClientProvider = networkClientProvider;
        this.splitInstallServiceProvider = splitInstallServiceProvider;
        this.serviceRegistryProvider = serviceRegistryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.requestHandlerProvider = requestHandlerProvider;
        this.serviceConfigProvider = serviceConfigProvider;
        this.stateListenerProvider = stateListenerProvider;
        this.taskExecutorProvider = taskExecutorProvider;
    }

    @Override
    public final Object a() {
        Object networkClient = this.networkClientProvider.a();
        // The split install service is passed lazily and is not fetched here. All the other
        // providers are read now, in this order.
        jv5 lazy = LazyProvider.asLazy(this.splitInstallServiceProvider);
        Object serviceRegistry = this.serviceRegistryProvider.a();
        Object sessionStore = this.sessionStoreProvider.a();
        Object requestHandler = this.requestHandlerProvider.a();
        Object serviceConfig = this.serviceConfigProvider.a();
        Object stateListener = this.stateListenerProvider.a();
        Object taskExecutor = this.taskExecutorProvider.a();
        // The argument order must match the ServiceManager constructor. The casts fail at run time
        // if a provider yields another type.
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
