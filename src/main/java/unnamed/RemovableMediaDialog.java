package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.Arrays;
import java.util.List;

/**
 * Picks what happens when removable media is inserted: always scan it, never, or ask. The chosen
 * option's value comes back under SELECTED_OPTION_KEY.
 */
public class RemovableMediaDialog extends OptionPickerDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setTitle(R.string.ez_menu_item_removable_media_action);
    }

    @Override
    public PriorityProvider createOptionProvider() {
        return new PriorityProvider<ExternalMediaScanOption>() {
            @Override
            public List<ExternalMediaScanOption> getItems() {
                return Arrays.asList(ExternalMediaScanOption.values());
            }

            @Override
            public int getPriority(ExternalMediaScanOption option) {
                return option.getValue();
            }
        };
    }
}
