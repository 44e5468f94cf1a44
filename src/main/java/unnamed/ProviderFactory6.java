/*
 * Dagger factory that builds a new PendingIntentHandler on every get() call, with no caching.
 */
package unnamed;

import dagger.internal.Factory;

public final class ProviderFactory6 implements Factory {
    public static PendingIntentHandler createProvider() {
        return new PendingIntentHandler();
    }

    @Override
    public final Object get() {
        return createProvider();
    }
}
