package unnamed;

import android.content.DialogInterface;

/**
 * Told when a page shown as a dialog is dismissed: its parent fragment, or its activity when it has
 * no parent.
 */
public interface DialogDismissListener {
    void onDialogDismiss(DialogInterface dialog);
}
