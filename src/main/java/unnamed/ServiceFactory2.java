/*
 * Builds a new ServiceComponent2 on each get call from a Context and an Integer, both taken from
 * their suppliers at that moment rather than when the factory is made.
 */
package unnamed;

import dagger.internal.Factory;

import android.content.Context;

public final class ServiceFactory2 implements Factory<ServiceComponent2> {
    public final Supplier<Context> contextProvider;

    public final Supplier<Integer> integerProvider;

    public ServiceFactory2(
            Supplier<Context> contextProvider,
            Supplier<Integer> integerProvider) {
        this.contextProvider = contextProvider;
        this.integerProvider = integerProvider;
    }

    @Override
    public ServiceComponent2 get() {
        // Each call reads both suppliers again and returns a fresh component; nothing is cached.
        return new ServiceComponent2(contextProvider.get(), integerProvider.get());
    }

    public static ServiceFactory2 create(Supplier<Context> contextProvider,
                                         Supplier<Integer> integerProvider) {
        return new ServiceFactory2(contextProvider, integerProvider);
    }
}
