/*
 * Ties work items to the battery-not-low tracker. Items whose constraints require battery not low
 * match, and isValid returns the inverse of the tracked Boolean, so false gives true. A null value
 * would throw on unboxing.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class PowerSaveCondition extends ConstraintController<Boolean> {
    public PowerSaveCondition(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public boolean isMatchingItem(@NonNull ProtectionItem protectionItem) {
        return protectionItem.constraints.requiresBatteryNotLow();
    }

    @Override
    public boolean isValid(@NonNull Boolean bool) {
        return !bool;
    }
}
