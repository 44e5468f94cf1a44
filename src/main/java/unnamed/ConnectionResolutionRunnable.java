/*
 * Decides on the main thread how to answer a failed connection result taken from a ResponseHolder.
 * It tries four responses in order, and the first that applies returns: launch the result's
 * resolution, show the availability error UI, handle error code 18 with a dialog, or report the
 * error to the lifecycle callback.
 */
package unnamed;

import android.app.Dialog;

import androidx.annotation.MainThread;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResolutionRunnable implements Runnable {

    public final ResolutionLifecycleCallback lifecycleCallback;
    public final ResponseHolder resultProvider;

    @Override
    @MainThread
    public final void run() {
        // Does nothing once the callback is no longer resolving, so a run queued earlier cannot
        // start UI late.
        if (!lifecycleCallback.resolving) {

            return;
        }

        ConnectionResult ar = resultProvider.getResponse();

        // A result with its own resolution is launched for result with request code 1, before the
        // error code is even checked.
        if (ar.hasResolution()) {
            this.lifecycleCallback
                    .getLifecycleFragment()
                    .startActivityForResult
                            (
                                    GoogleApiActivity.zaa(
                                            this.lifecycleCallback.getActivity(), ar.getResolution(), this.resultProvider.getCode(), false), 1
                            );

            return;
        }

        // Request code 2 separates this path's outcome from the resolution path's code 1.
        if (this.lifecycleCallback.availability.isUserResolvableError(ar.getErrorCode())) {
            this.lifecycleCallback.availability.zag(this.lifecycleCallback.getActivity(), this.lifecycleCallback.getLifecycleFragment(), ar.getErrorCode(), 2, this.lifecycleCallback);

            return;
        }

        if (ar.getErrorCode() == 18) {
            Dialog dialog = this.lifecycleCallback.availability.zab(this.lifecycleCallback.getActivity(), this.lifecycleCallback);

            DialogDismissAction action = new DialogDismissAction(this, dialog);
            this.lifecycleCallback.availability.zac(this.lifecycleCallback.getActivity().getApplicationContext(), action);
            return;
        }

        // Reached only when no branch above applied; the holder's code travels with the result.
        this.lifecycleCallback.reportError(ar, resultProvider.getCode());
    }

    public ConnectionResolutionRunnable(ResolutionLifecycleCallback lifecycleCallback, ResponseHolder resultProvider) {
        this.lifecycleCallback = lifecycleCallback;
        this.resultProvider = resultProvider;
    }
}
