package unnamed;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends SettingsStore2 {
    public static final ConflictPolicy.Key<Executor> ioExecutor = ConflictPolicy.Key.of("camerax.core.io.ioExecutor", Executor.class);
}
