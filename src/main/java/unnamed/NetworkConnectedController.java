/*
 * Constraint controller over the network state tracker that applies to work items requiring a
 * CONNECTED network.
 */
package unnamed;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean isValid(@NonNull NetworkState value) {
        // Returns true when the network fails the requirement: before Android O only connectivity
        // is checked; from O on, connected=true with validated=false also gives true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return !value.isConnected();
        } else {
            return !(value.isConnected() && value.isValidated());
        }
    }

    @Override
    public boolean isMatchingItem(@NonNull ProtectionItem item) {
        return item.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }
}
