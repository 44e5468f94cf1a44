/*
 * Links work items that require "storage not low" to the storage-not-low tracker. isValid returns
 * true exactly when the tracker reports false.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class FeatureEnabledLoader extends ConstraintController<Boolean> {
    public FeatureEnabledLoader(@NonNull Context context, @NonNull TaskExecutor executor) {
        super(Trackers.getInstance(context, executor).getStorageNotLowTracker());
    }


    @Override
    public boolean isMatchingItem(@NonNull ProtectionItem item) {
        return item.constraints.requiresStorageNotLow();
    }

    @Override
    public boolean isValid(@NonNull Boolean newValue) {
        return !newValue;
    }
}
