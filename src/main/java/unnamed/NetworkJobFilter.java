package unnamed;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Controller for items that require an unmetered network.
 */
public class NetworkJobFilter extends ConstraintController<NetworkState> {

    /**
     * Constructor.
     *
     * @param context    the context
     * @param serializer task executor
     */
    public NetworkJobFilter(@NonNull Context context, @NonNull TaskExecutor serializer) {
        // The network state comes from the shared tracker that FilterFactory keeps for this
        // context.
        super(Trackers.getInstance(context, serializer).getNetworkStateTracker());
    }

    @Override
    public boolean isMatchingItem(@NonNull ProtectionItem item) {
        // Only items requiring an UNMETERED network are matched. All other network types are
        // ignored here.
        return item.constraints.getRequiredNetworkType() == NetworkType.UNMETERED;
    }

    /**
     * @param state currently monitored state
     * @return true when there is no connection or the connection is metered
     */
    @Override
    public boolean isValid(@NonNull NetworkState state) {
        return !state.isConnected() || state.isMetered();
    }

}
