package unnamed;

import android.content.Context;

public final class ServiceFactory2 implements v66<ServiceComponent2> {
    public final l76<Context> contextProvider;

    public final l76<Integer> integerProvider;

    public ServiceFactory2(
            l76<Context> contextProvider,
            l76<Integer> integerProvider) {
        this.contextProvider = contextProvider;
        this.integerProvider = integerProvider;
    }

    /**
     * Builds a new ServiceComponent2 on every call and reads both providers each time. Nothing is
     * cached.
     */
    @Override
    public ServiceComponent2 get() {
        return new ServiceComponent2(contextProvider.get(), integerProvider.get());
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static ServiceFactory2 create(l76<Context> contextProvider,
                                         l76<Integer> integerProvider) {
        return new ServiceFactory2(contextProvider, integerProvider);
    }
}
