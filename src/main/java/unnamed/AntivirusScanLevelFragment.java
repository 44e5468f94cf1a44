/*
 * Option picker dialog for the antivirus scan level: it sets the dialog title after the base view
 * setup and supplies an ItemPriorityProvider as the source of its options.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class AntivirusScanLevelFragment extends OptionPickerDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.antivirus_scan_level);
    }

    @Override
    public PriorityProvider createOptionProvider() {
        return new ItemPriorityProvider();
    }
}
