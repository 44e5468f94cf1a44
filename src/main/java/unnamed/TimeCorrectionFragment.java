/*
 * An option picker dialog open at user access level that offers the delay presets, each ranked by
 * its length in seconds, under the correction-time title.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class TimeCorrectionFragment extends OptionPickerDialog {
    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.USER;
    }

    @Override
    public PriorityProvider createOptionProvider() {
        return new PriorityProvider<DelayPresets.Timeout>() {
            @Override
            public List<DelayPresets.Timeout> getItems() {
                return DelayPresets.getPresets();
            }

            @Override
            public int getPriority(DelayPresets.Timeout timeout) {
                // Ranks each preset by its seconds, e.g. a 30-second preset has priority 30.
                return timeout.getSeconds();
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setTitle(R.string.antitheft_menu_item_correction_time);
    }
}
