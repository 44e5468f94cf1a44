package unnamed;

import android.app.Dialog;

import com.google.android.gms.common.api.internal.zabw;

/**
 * Registered while Play services updates (error 18): when the update is done the pending failure
 * counts as resolved and the "updating" dialog is closed.
 */
public final class DialogDismissAction extends zabw {
    private final ConnectionResolutionRunnable runnable;
    private final Dialog dialog;

    public DialogDismissAction(ConnectionResolutionRunnable runnable, Dialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public final void zaa() {
        this.runnable.lifecycleCallback.clearResolution();
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
