package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;

@KeepForSdk
public class ResultTasks {

    public static final StatusMapper defaultStatusMapper = new StatusConverter();

    @KeepForSdk
    public static <R extends StatusProvider, T extends ItemHolder<R>> Task<T> toTaskWithMapper(PendingStatusResult<R> result, T buffer) {
        return toTask(result, new ClientCallbackAdapter(buffer));
    }

    @KeepForSdk
    public static <R extends StatusProvider, T> Task<T> toTask(PendingStatusResult<R> result, ResultMapper<R, T> mapper) {
        StatusMapper statusMapper = defaultStatusMapper;
        LocationResultCallback<T> source = new LocationResultCallback();
        result.addStatusListener(new StatusResultCallback(result, source, mapper, statusMapper));
        return source.getTask();
    }

    @KeepForSdk
    public static <R extends StatusProvider> Task<Void> toVoidTask(PendingStatusResult<R> result) {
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
