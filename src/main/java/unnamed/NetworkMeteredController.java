/*
 * Constraint controller fed by the network-state tracker that applies to work whose required
 * network type is METERED. isValid turns a NetworkState into a boolean, with separate rules below
 * API 26 and from API 26 on.
 */
package unnamed;

import androidx.work.NetworkType;
import android.content.Context;
import androidx.work.impl.constraints.NetworkState;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkMeteredController extends ConstraintController<NetworkState> {
    /**
     * Log tag built with WorkManager's prefix; it is used for the debug message below API 26.
     */
    public static final String e;

    static {
        e = Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        // The tracker comes from the Trackers instance for this context and executor and is handed
        // to the parent controller.
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean isMatchingItem(@NonNull ProtectionItem workSpec) {
        // Matches only specs whose required network type is exactly METERED.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isValid(@NonNull NetworkState state) {
        boolean result = true;
        // Below API 26 the result depends on the connection alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // This debug line is logged on every call below API 26.
            Logger.get().debug(e, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.isConnected();
        }
        // From API 26 on, the result is false only when connected and metered.
        if (state.isConnected() && state.isMetered()) {
            result = false;
        }
        return result;
    }
}
