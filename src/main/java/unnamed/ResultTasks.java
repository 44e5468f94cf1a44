/*
 * Adapts a PendingResult into a Task. toTask creates a TaskCompletionSource and attaches a
 * StatusResultCallback holding the result, the mapper and the shared StatusMapper. It then returns
 * the source's Task right away. Only that callback holds the source, so only it can complete the
 * Task. The other two methods just supply a ClientCallbackAdapter around the buffer, or a
 * NullConverter, as the mapper.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

@KeepForSdk
public class ResultTasks {

    /**
     * Shared by every toTask call; it turns a Status into a ServiceStatusException.
     */
    public static final StatusMapper defaultStatusMapper = new StatusConverter();

    @KeepForSdk
    public static <R extends StatusProvider, T extends ItemHolder<R>> Task<T> toTaskWithMapper(PendingResult<R> result, T buffer) {
        return toTask(result, new ClientCallbackAdapter(buffer));
    }

    @KeepForSdk
    public static <R extends StatusProvider, T> Task<T> toTask(PendingResult<R> result, ResultMapper<R, T> mapper) {
        StatusMapper statusMapper = defaultStatusMapper;
        TaskCompletionSource<T> source = new TaskCompletionSource();
        result.addStatusListener(new StatusResultCallback(result, source, mapper, statusMapper));
        return source.getTask();
    }

    @KeepForSdk
    public static <R extends StatusProvider> Task<Void> toVoidTask(PendingResult<R> result) {
        return toTask(result, new NullConverter());
    }

    @KeepForSdk
    public interface ResultMapper<R extends StatusProvider, T> {
        @KeepForSdk
        T map(R result);
    }

    public interface StatusMapper {
        ServiceStatusException toResultException(Status status);
    }
}
