package unnamed;

import com.google.android.gms.common.api.Api;

/**
 * A listener registration kept under its listener key: the call that registered the listener and
 * the call that removes it again.
 */
public final class ConfigPair {
    public final ListenerTask<Api.AnyClient, ?> loaderFactory;
    public final FetcherFactory<Api.AnyClient, ?> fetcherFactory;

    public ConfigPair(ListenerTask<Api.AnyClient, ?> loaderFactory,
            FetcherFactory<Api.AnyClient, ?> fetcherFactory) {
        this.loaderFactory = loaderFactory;
        this.fetcherFactory = fetcherFactory;
    }
}
