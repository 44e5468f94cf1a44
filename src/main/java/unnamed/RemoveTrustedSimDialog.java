package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * Asks before removing a trusted SIM or contact: title, text and the two button labels come as
 * string ids. The yes button answers RESULT_OK, no and cancel RESULT_CANCELED.
 */
public class RemoveTrustedSimDialog extends BaseDialogFragment2 {
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String POSITIVE = "positive";
    public static final String NEGATIVE = "negative";

    public static RemoveTrustedSimDialog newInstance(int title, int message, int positive, int negative) {
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putInt(MESSAGE, message);
        args.putInt(POSITIVE, positive);
        args.putInt(NEGATIVE, negative);
        RemoveTrustedSimDialog dialog = new RemoveTrustedSimDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt(TITLE))
                .setMessage(args.getInt(MESSAGE))
                .setPositiveButton(args.getInt(POSITIVE), (dialog, which) -> setResult(Activity.RESULT_OK, null))
                .setNegativeButton(args.getInt(NEGATIVE), (dialog, which) -> setResult(Activity.RESULT_CANCELED, null))
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        setResult(Activity.RESULT_CANCELED, null);
    }
}
