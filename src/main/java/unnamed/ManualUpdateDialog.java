/*
 * Dialog page offering a manual update or a premium upgrade. The update button sets RESULT_OK and
 * closes the dialog. Cancelling sets RESULT_CANCELED before the superclass handles the cancel. The
 * premium button closes the dialog and then opens a license page built for the device module.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class ManualUpdateDialog extends PageCommonFragment {

    @Override
    public void onStart() {
        super.onStart();
        // Stretch the dialog window to the full width, height wraps its content.
        requireDialog().getWindow().setLayout(-1, -2);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.manual_update_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindPremiumButton(view);
        view.findViewById(R.id.update_manually).setOnClickListener(this::onManualUpdateClicked);
    }

    private void onManualUpdateClicked(View view) {
        confirmManualUpdate();
    }

    /**
     * Sets the result first and then closes, so the result is in place when the page goes away.
     */
    public final void confirmManualUpdate() {
        setResult(Activity.RESULT_OK, null);
        onBackPressed2();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        setResult(Activity.RESULT_CANCELED, null);
        super.onCancel(dialog);
    }

    public final void bindPremiumButton(View view) {
        view.findViewById(R.id.upgrade_to_premium_button).setOnClickListener(this::onPremiumButtonClicked);
    }

    public void onPremiumButtonClicked(View view) {
        openPremiumPurchase(view);
    }

    /**
     * Closes this dialog first, then asks the navigator to open the page that LicenseFactory
     * builds from the device module of the ModuleLookup view model.
     */
    private void openPremiumPurchase(View view) {
        onBackPressed2();
        getNavigator().openPage(LicenseFactory.createLicense(getViewModel(ModuleLookup.class).getDeviceModule()));
    }
}
