/*
 * Service status error that exposes the Status PendingIntent, which a caller can launch so the
 * user can resolve the problem.
 */
package unnamed;

import android.app.PendingIntent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class ResolutionRequiredException extends ServiceStatusException {
    public ResolutionRequiredException(@NonNull Status status) {
        super(status);
    }

    public PendingIntent getResolution() {
        return status.getResolution();
    }
}
