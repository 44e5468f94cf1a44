package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class FeatureEnabledLoader extends ConstraintController<Boolean> {
    public FeatureEnabledLoader(@NonNull Context context, @NonNull TaskExecutor executor) {
        super(FilterFactory.getInstance(context, executor).getSource());
    }


    /**
     * Matches only items whose state reports enabled.
     */
    @Override
    public boolean isMatchingItem(@NonNull ProtectionItem item) {
        return item.state.isEnabled();
    }

    /**
     * Accepts false only; true is rejected.
     */
    @Override
    public boolean isValid(@NonNull Boolean newValue) {
        return !newValue;
    }
}
