/*
 * Bridges a PendingResult's completion status to a Task. On success it takes the result at once
 * and maps it with the result mapper; on failure it sets the exception built by the error mapper.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

public final class StatusResultCallback implements PendingResult.StatusListener {
    public final PendingResult client;
    public final TaskCompletionSource completionSource;
    public final ResultTasks.ResultMapper resultMapper;
    public final ResultTasks.StatusMapper errorMapper;

    public StatusResultCallback(PendingResult batchingClient, TaskCompletionSource taskCompletionSource, ResultTasks.ResultMapper resultMapper, ResultTasks.StatusMapper errorMapper) {
        this.client = batchingClient;
        this.completionSource = taskCompletionSource;
        this.resultMapper = resultMapper;
        this.errorMapper = errorMapper;
    }

    @Override
    public final void onComplete(Status status) {
        if (status.isSuccess()) {
            // A zero timeout reads the result without waiting, because the status already reports
            // completion; the cast requires a StatusProvider.
            StatusProvider batchedResult = (StatusProvider) this.client.await(0L, TimeUnit.MILLISECONDS);
            this.completionSource.setResult(this.resultMapper.map(batchedResult));
            return;
        }
        // setResult and setException throw if the task is already complete, so onComplete must run
        // only once.
        this.completionSource.setException(this.errorMapper.toResultException(status));
    }
}
