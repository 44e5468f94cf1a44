package unnamed;

import java.util.concurrent.Executor;

/**
 * Camera config that may name the executor for background work.
 */
public interface ExecutorProvider4 extends SettingsStore2 {
    /** Option key for the background executor. */
    ConfigStore.Key<Executor> DEFAULT = ConfigStore.Key.of("camerax.core.thread.backgroundExecutor", Executor.class);
}
