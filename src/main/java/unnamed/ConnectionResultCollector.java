/*
 * Gathers one connection result per API key and completes a task when the last expected one
 * arrives. pendingCount must hold the number of expected keys before the first recordResult, since
 * each call decrements it. At zero, any failure fails the task with an AvailabilityException built
 * from all results; otherwise the task result is the error map.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.TaskCompletionSource;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Map;
import java.util.Set;

public final class ConnectionResultCollector {
    public ArrayMap<ApiKey<?>, ConnectionResult> resultMap;
    public ArrayMap<ApiKey<?>, String> errorMap;
    public TaskCompletionSource<Map<ApiKey<?>, String>> callback;
    public int pendingCount;
    public boolean hasFailure;

    public final void recordResult(ApiKey<?> key,
                                   ConnectionResult request,
                                   @Nullable String error) {
        resultMap.put(key, request);
        errorMap.put(key, error);
        pendingCount--;
        if (!request.isSuccess()) {
            hasFailure = true;
        }

        if (pendingCount == 0) {
            if (hasFailure) {
                AvailabilityException resultError =
                        new AvailabilityException(resultMap);
                callback.setException(resultError);
            } else {
                callback.setResult(errorMap);
            }
        }

    }

    /**
     * Despite the name, returns the keys already recorded, not those still awaited.
     */
    public final Set<ApiKey<?>> getPendingKeys() {
        return resultMap.keySet();
    }
}
