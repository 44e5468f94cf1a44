/*
 * Provider that builds a new single-thread executor on every get() call, using threads from
 * ThreadFactories.BACKGROUND, and does not cache it.
 */
package unnamed;

import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider3 implements Provider {
  public static Executor createExecutor() {
    ExecutorService service = Executors.newSingleThreadExecutor(ThreadFactories.BACKGROUND);
    Preconditions3.checkNotNull(service);
    return service;
  }

  @Override
  public final Object get() {
    return createExecutor();
  }
}
