package unnamed;

import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provides the asset packs' background executor. Its threads come from AssetPackThreadFactory, so
 * they are named "AssetPackBackgroundExecutor".
 */
public final class SharedValue implements Provider {
    public static Executor createExecutor() {
        // Each call creates a new single-thread executor, so tasks sent to one executor run in order.
        ExecutorService service = Executors.newSingleThreadExecutor(AssetPackThreadFactory.FACTORY);
        Preconditions3.checkNotNull(service);
        return service;
    }

    @Override
    public final Object get() {
        return createExecutor();
    }
}
