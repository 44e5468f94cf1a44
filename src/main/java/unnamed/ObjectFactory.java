package unnamed;

import dagger.internal.Factory;

public final class ObjectFactory implements Factory<TransportRuntime> {
    public final Supplier<TimestampProvider2> primaryStore;
    public final Supplier<TimestampProvider2> secondaryStore;
    public final Supplier<ExtendedResultListener> settingsProvider;
    public final Supplier<EventUploader> statsProvider;
    public final Supplier<ItemSyncTask> eventProvider;

    /**
     * Both stores are TimestampProvider2 providers, so argument order decides which one becomes primary and which
     * secondary.
     */
    public ObjectFactory(Supplier<TimestampProvider2> preferenceStorage, Supplier<TimestampProvider2> persistenceStorage, Supplier<ExtendedResultListener> settingsProvider, Supplier<EventUploader> statsProvider, Supplier<ItemSyncTask> eventProvider) {
        this.primaryStore = preferenceStorage;
        this.secondaryStore = persistenceStorage;
        this.settingsProvider = settingsProvider;
        this.statsProvider = statsProvider;
        this.eventProvider = eventProvider;
    }

    public static ObjectFactory create(
            Supplier<TimestampProvider2> preferenceSupplier,
            Supplier<TimestampProvider2> persistenceSupplier,
            Supplier<ExtendedResultListener> settingsSupplier,
            Supplier<EventUploader> statsSupplier,
            Supplier<ItemSyncTask> eventSupplier
    ) {
        return new ObjectFactory(preferenceSupplier, persistenceSupplier, settingsSupplier, statsSupplier, eventSupplier);
    }

    @Override
    public TransportRuntime get() {
        // Each get() builds a new TransportRuntime and resolves every provider at that moment. Argument order
        // must match TransportRuntime's constructor.
        return new TransportRuntime(primaryStore.get(), secondaryStore.get(), settingsProvider.get(), statsProvider.get(), eventProvider.get());
    }
}
