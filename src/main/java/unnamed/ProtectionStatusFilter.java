/*
 * Matches items whose constraints require charging and watches the battery-charging tracker from
 * WorkManager's shared Trackers. A state is valid only when it is false, meaning the device is not
 * charging.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Protection status item filter.
 */
public class ProtectionStatusFilter extends ConstraintController<Boolean>
{
    /**
     * Constructor.
     *
     * @param context APplication context object.
     */
    public ProtectionStatusFilter(Context context, TaskExecutor executor)
    {
        super(Trackers
                        .getInstance(context, executor)
                        .getBatteryChargingTracker());
    }

    @Override
    public boolean isValid(@NonNull Boolean state)
    {
        return ! state;
    }

    @Override
    public boolean isMatchingItem(@NonNull ProtectionItem item)
    {
        return item.constraints.requiresCharging();
    }
}
