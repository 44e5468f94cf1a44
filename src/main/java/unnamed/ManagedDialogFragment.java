/*
 * Wraps a ready-made Dialog in a DialogFragment so a FragmentManager can show it, and forwards
 * cancel events to an optional listener. It must be built through newInstance, because
 * onCreateDialog only returns the stored dialog.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class ManagedDialogFragment extends DialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;

    public static ManagedDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        ManagedDialogFragment fragment = new ManagedDialogFragment();
        Preconditions2.checkNotNullWithMessage(dialog, "Cannot display null dialog");
        // Clears the dialog's own cancel and dismiss listeners before the fragment takes it over.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        fragment.dialog = dialog;
        if (onCancelListener != null) {
            fragment.cancelListener = onCancelListener;
        }
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // A fragment recreated by the framework through the no-argument constructor has no dialog;
        // turning off showsDialog keeps it from trying to show null.
        if (this.dialog == null) {
            setShowsDialog(false);
        }
        return this.dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
