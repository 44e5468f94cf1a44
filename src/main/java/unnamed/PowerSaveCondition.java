package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class PowerSaveCondition extends ConstraintController<Boolean> {
    public PowerSaveCondition(Context context, TaskExecutor taskExecutor) {
        super(FilterFactory.getInstance(context, taskExecutor).getPowerTracker());
    }

    /**
     * This controller applies only to items whose constraints require a battery state.
     */
    @Override
    public boolean b(@NonNull ProtectionItem protectionItem) {
        return protectionItem.constraints.requiresBatteryNotLow();
    }

    /**
     * Returns true exactly when the tracked value is false.
     */
    @Override
    public boolean c(@NonNull Boolean bool) {
        return !bool;
    }
}
