/*
 * License-key activation page that swaps its info text: the renew description when the toggle
 * setting is on, the activation description otherwise.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class LicenseKeyInfoPage extends LicenseKeyActivationPage {
    public ToggleSetting licenseState;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.license_key_info)).setText(licenseState.isOn()
                ? R.string.activation_renew_page_description
                : R.string.activation_key_page_description);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate, which runs before onViewCreated reads it.
        licenseState = getViewModel(ToggleSetting.class);
    }
}
