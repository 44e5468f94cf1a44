package unnamed;

/**
 * A listener registration kept under its listener key: the call that registered the listener and
 * the call that removes it again.
 */
public final class ConfigPair {
    public final ListenerTask<ServiceApi.ClientBase, ?> loaderFactory;
    public final FetcherFactory<ServiceApi.ClientBase, ?> fetcherFactory;

    public ConfigPair(ListenerTask<ServiceApi.ClientBase, ?> loaderFactory,
            FetcherFactory<ServiceApi.ClientBase, ?> fetcherFactory) {
        this.loaderFactory = loaderFactory;
        this.fetcherFactory = fetcherFactory;
    }
}
