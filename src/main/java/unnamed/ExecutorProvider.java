package unnamed;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements Factory<Executor> {

    public static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public static ExecutorProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Every get() calls ExecutorModule.provideExecutor() again. Nothing is cached here.
     */
    public static Executor provideExecutor() {
        Executor instance = ExecutorModule.provideExecutor();
        // Fail if the result of a non-null @Provides method is ever null
        Preconditions4.requireNonNullWithMessage(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public Executor get() {
        return provideExecutor();
    }
}
