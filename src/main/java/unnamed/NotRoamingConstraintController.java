/*
 * Constraint controller over WorkManager's network state tracker for items that require a
 * not-roaming network. isValid returns true when the network is disconnected or roaming. Below API
 * 24 it logs a debug note and checks only the connected state. Example: connected but roaming
 * gives true on API 26 and false on API 23.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NotRoamingConstraintController extends ConstraintController<NetworkState> {
    public static final String logTag = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NotRoamingConstraintController( Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean isMatchingItem(@NonNull ProtectionItem protectionItem) {
        return protectionItem.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isValid(@NonNull NetworkState networkState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().debug(logTag, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !networkState.isConnected();
        }
        return !networkState.isConnected() || !networkState.isNotRoaming();
    }
}
