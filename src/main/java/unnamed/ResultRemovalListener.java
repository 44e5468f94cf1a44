package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Status listener that removes a tracked result from the tracker's pending results once the
 * result completes.
 */
public final class ResultRemovalListener implements PendingResult.StatusListener {
    public final PendingCallTracker tracker;
    public final BasePendingResult<?> result;

    public ResultRemovalListener(PendingCallTracker tracker, BasePendingResult<?> result) {
        this.tracker = tracker;
        this.result = result;
    }

    @Override
    public final void onComplete(@NonNull Status status) {
        // Whatever the status, the result is no longer pending.
        PendingCallTracker.getPendingResults(tracker).remove(result);
    }
}
