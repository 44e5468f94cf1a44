/*
 * Hand-wires the dependency graph of an event transport runtime. initialize creates one provider
 * per dependency, passing earlier providers into the factories of later ones, and getRouter and
 * getResources hand out the finished runtime and event store from the last and the data source
 * providers. The nested Builder takes a Context through setContext or bindContext and only then
 * creates the component, whose constructor builds the whole graph at once.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AppComponent2 extends AppComponent {
    public Supplier<Executor> executorProvider;
    public Supplier<Context> contextProvider;
    public Supplier repositoryProvider;
    public Supplier configProvider;
    public Supplier databaseProvider;
    public Supplier<LocalEventStore> dataSourceProvider;
    public Supplier<SchedulingPolicy> clientProvider;
    public Supplier<TransportCallback> storeProvider;
    public Supplier<ExtendedResultListener> useCaseProvider;
    public Supplier<EventUploader> mapperProvider;
    public Supplier<ItemSyncTask> handlerProvider;
    public Supplier<TransportRuntime> engineProvider;

    public AppComponent2(Context context) {
        initialize(context);
    }

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public TransportRuntime getRouter() {
        return engineProvider.get();
    }

    /**
     * Order matters: each provider is assigned before the factories that take it, e.g.
     * dataSourceProvider before storeProvider, useCaseProvider, mapperProvider and
     * handlerProvider, and those three after storeProvider but before engineProvider, which takes
     * useCaseProvider, mapperProvider and handlerProvider.
     */
    public final void initialize(Context context) {
        this.executorProvider = CachedProvider.wrap(ExecutorFactory.create());
        this.contextProvider = SingleInstanceProvider.of(context);

        // Kept in a typed local so the RepositoryFactory can be passed to the config factory; the
        // field holds it only as a raw Supplier.
        RepositoryFactory repositoryProvider = RepositoryFactory.create(contextProvider, WallTimeFactory.create(), ElapsedTimeFactory.create());
        this.repositoryProvider = repositoryProvider;

        this.configProvider = CachedProvider.wrap(ContextConfigFactory.create(contextProvider, repositoryProvider));

        this.databaseProvider = ServiceFactory2.create(contextProvider, IntegerProvider.getInstance());
        this.dataSourceProvider = CachedProvider.wrap(CoreServiceFactory.create(WallTimeFactory.create(), ElapsedTimeFactory.create(), LoggerProviderFactory.create(), databaseProvider));
        this.clientProvider = ValueProviderFactory.create(WallTimeFactory.create());
        this.storeProvider = ContextProviderFactory.create(
                contextProvider,
                dataSourceProvider,
                clientProvider,
                ElapsedTimeFactory.create());
        this.useCaseProvider = ServiceFactory.create(
                executorProvider,
                configProvider,
                storeProvider,
                dataSourceProvider,
                dataSourceProvider);
        this.mapperProvider = DependencyFactory.create(
                contextProvider,
                configProvider,
                dataSourceProvider,
                storeProvider,
                executorProvider,
                dataSourceProvider,
                WallTimeFactory.create());
        this.handlerProvider = SchedulerFactory.create(executorProvider, dataSourceProvider, storeProvider, dataSourceProvider);
        this.engineProvider = CachedProvider.wrap(ObjectFactory.create(
                WallTimeFactory.create(),
                ElapsedTimeFactory.create(),
                useCaseProvider,
                mapperProvider,
                handlerProvider));
    }

    @Override
    public EventStore getResources() {
        return dataSourceProvider.get();
    }

    public static final class Builder implements AppComponent.Builder {
        public Context context;

        public Builder() {
        }

        @Override
        public AppComponent build() {
            // Checks that a context was bound before the component, and so the whole graph, is
            // created.
            Preconditions4.checkSet(context, Context.class);
            return new AppComponent2(context);
        }

        @Override
        public AppComponent.Builder setContext(Context context) {
            bindContext(context);
            return this;
        }

        /**
         * Rejects a null context when it is bound, so build sees only a non-null value or none at
         * all.
         */
        public Builder bindContext(Context instance) {
            Preconditions4.requireNonNull(instance);
            this.context = instance;
            return this;
        }
    }
}
