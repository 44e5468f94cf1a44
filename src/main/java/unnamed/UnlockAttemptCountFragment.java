package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * Settings fragment for setting preference with predefined failed unlock attempt counts.
 */
public class UnlockAttemptCountFragment extends OptionPickerDialog {
    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.USER;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.antitheft_menu_item_unlock_attempt_count);
    }

    /**
     * Options come from AttemptLimits.getAll(), and each option's priority is its attempt count.
     */
    @Override
    public PriorityProvider createOptionProvider() {
        PriorityProvider<AttemptLimits.AttemptLimit> priorityProvider = new PriorityProvider<AttemptLimits.AttemptLimit>() {
            @Override
            public List<AttemptLimits.AttemptLimit> getItems() {
                return AttemptLimits.getAll();
            }

            @Override
            public int getPriority(AttemptLimits.AttemptLimit attemptLimit) {
                return attemptLimit.getAttempts();
            }
        };
        return priorityProvider;
    }
}
