/*
 * Runs a TypedApiCall so that its outcome lands in a TaskCompletionSource. doExecute calls the
 * executor with the request's client and the task source. DeadObjectException is rethrown to the
 * caller, other RemoteExceptions become a Status routed through onFailure, and runtime exceptions
 * are set on the task directly. The required features and the retry answer come from the executor,
 * and onComplete passes the task and success flag to the tracker.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Task api call. This call is responsible for calling {@link TypedApiCall#execute}
 *
 * @param <ResultT> The result type.
 */
public final class TaskApiCall2<ResultT> extends AbstractFilterRule {
    public final TaskCompletionSource<ResultT> taskSource;
    public final ApiExceptionFactory errorMapper;
    public final TypedApiCall<Api.AnyClient, ResultT> executor;

    /**
     * Creates task api call
     *
     * @param id the id of api call
     */
    public TaskApiCall2(int id, TypedApiCall<Api.AnyClient, ResultT> executor, TaskCompletionSource<ResultT> taskSource,
                        ApiExceptionFactory errorMapper) {
        super(id);
        this.taskSource = taskSource;
        this.executor = executor;
        this.errorMapper = errorMapper;
    }

    @Override
    public final void onFailure(@NonNull Status status) {
        // The Status is turned into an exception by errorMapper, which fails the task.
        taskSource.setException(errorMapper.createException(status));
    }

    @Override
    public final void doExecute(ApiRequest.ApiRequestResult<?> request) throws DeadObjectException {
        try {
            executor.execute(request.getClient(), taskSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            onFailure(ServiceCallbackBase.toStatus(e));
        } catch (RuntimeException e) {
            onRuntimeFailure(e);
        }
    }

    @Override
    public final void onComplete(@NonNull PendingCallTracker tracker, boolean success) {
        tracker.trackTask(taskSource, success);
    }

    @Override
    public final void onRuntimeFailure(@NonNull RuntimeException e) {
        taskSource.setException(e);
    }

    @Nullable
    @Override
    public final Feature[] getChildFilters(ApiRequest.ApiRequestResult<?> request) {
        return executor.getFeatures();
    }

    /**
     * Acceptance depends only on the executor's retry setting, not on the request.
     */
    @Override
    public final boolean accepts(ApiRequest.ApiRequestResult<?> request) {
        return executor.isRetryAllowed();
    }
}
