/*
 * Declares the config key under which an Executor for I/O work is stored.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends SettingsStore2 {
    public static final ConfigStore.Key<Executor> ioExecutor = ConfigStore.Key.of("camerax.core.io.ioExecutor", Executor.class);
}
