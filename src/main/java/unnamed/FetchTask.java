/*
 * Continuation that holds a ConfigFetchHandler and a fetch interval so that a fetch step can be
 * chained onto a Task. then passes both, with the completed task, to the static
 * ConfigFetchHandler.m and returns that as the continuation's result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class FetchTask implements Continuation {
  public final ConfigFetchHandler fetchHandler;

  public final long fetchIntervalMillis;

  public FetchTask(ConfigFetchHandler fetchHandler, long fetchIntervalMillis) {
    this.fetchHandler = fetchHandler;
    this.fetchIntervalMillis = fetchIntervalMillis;
  }

  public static Continuation create(ConfigFetchHandler fetchHandler,
      long fetchIntervalMillis) {
    return new FetchTask(fetchHandler, fetchIntervalMillis);
  }

  @Override
  public Object then(Task task) throws Exception {
    return ConfigFetchHandler.m(fetchHandler, fetchIntervalMillis, task);
  }
}
