package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quanorix.ems2.tele2.R;

/**
 * Asks to confirm turning off the permanent notification. Shown with showChild(page, requestCode),
 * it reports RESULT_OK to the page when confirmed and RESULT_CANCELED when cancelled or closed.
 */
public class ConfirmDialogFragment extends BaseDialogFragment2 {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.ez_menu_item_permanent_notification)
                .setPositiveButton(R.string.common_disable, (dialog, which) -> setResult(Activity.RESULT_OK, null))
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> setResult(Activity.RESULT_CANCELED, null))
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        setResult(Activity.RESULT_CANCELED, null);
    }
}
