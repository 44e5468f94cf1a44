package unnamed;

public final class ObjectFactory implements v66<l45> {
    public final l76<q75> primaryStore;
    public final l76<q75> secondaryStore;
    public final l76<k55> settingsProvider;
    public final l76<b65> statsProvider;
    public final l76<f65> eventProvider;

    /**
     * Both stores are q75 providers, so argument order decides which one becomes primary and which
     * secondary.
     */
    public ObjectFactory(l76<q75> preferenceStorage, l76<q75> persistenceStorage, l76<k55> settingsProvider, l76<b65> statsProvider, l76<f65> eventProvider) {
        this.primaryStore = preferenceStorage;
        this.secondaryStore = persistenceStorage;
        this.settingsProvider = settingsProvider;
        this.statsProvider = statsProvider;
        this.eventProvider = eventProvider;
    }

    public static ObjectFactory create(
            l76<q75> preferenceSupplier,
            l76<q75> persistenceSupplier,
            l76<k55> settingsSupplier,
            l76<b65> statsSupplier,
            l76<f65> eventSupplier
    ) {
        return new ObjectFactory(preferenceSupplier, persistenceSupplier, settingsSupplier, statsSupplier, eventSupplier);
    }

    @Override
    public l45 get() {
        // Each get() builds a new l45 and resolves every provider at that moment. Argument order
        // must match l45's constructor.
        return new l45(primaryStore.get(), secondaryStore.get(), settingsProvider.get(), statsProvider.get(), eventProvider.get());
    }
}
