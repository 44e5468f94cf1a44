/*
 * An API call whose outcome goes to a TaskCompletionSource. Subclasses run the remote work in
 * invokeApi, and doExecute turns each kind of failure into an exception on the task.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall<T> extends AbstractFilterRule {

    public final TaskCompletionSource<T> taskSource;

    public TaskApiCall(int i, TaskCompletionSource<T> taskCompletionSource) {
        super(i);
        this.taskSource = taskCompletionSource;
    }

    public abstract void invokeApi(ApiRequest.ApiRequestResult<?> apiRequestResult) throws RemoteException;

    @Override // unnamed.AbstractFilterRule
    public void onRuntimeFailure(@NonNull RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override // unnamed.AbstractFilterRule
    public final void doExecute(ApiRequest.ApiRequestResult<?> apiRequestResult) throws DeadObjectException {
        try {
            invokeApi(apiRequestResult);
        } catch (DeadObjectException e) {
            onFailure(ServiceCallbackBase.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            onFailure(ServiceCallbackBase.toStatus(e2));
        } catch (RuntimeException e3) {
            onRuntimeFailure(e3);
        }
    }

    @Override // unnamed.AbstractFilterRule
    public void onFailure(@NonNull Status status) {
        this.taskSource.setException(new ServiceStatusException(status));
    }
}
