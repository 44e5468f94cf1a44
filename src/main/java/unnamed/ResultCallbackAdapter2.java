/*
 * Delivers a LocationSettingsResult to a listener that must be non-null at construction, then
 * drops the listener.
 */
package unnamed;

import com.google.android.gms.location.LocationSettingsResult;

import android.os.RemoteException;

public final class ResultCallbackAdapter2 extends SettingsCallbacksStub {
    public ResultCallback7<LocationSettingsResult> listener;

    public ResultCallbackAdapter2(ResultCallback7<LocationSettingsResult> listener) {
        Preconditions2.checkArgumentWithMessage(listener != null, "listener can't be null.");
        this.listener = listener;
    }

    @Override
    public final void dispatchEvent(LocationSettingsResult remoteEvent) throws RemoteException {
        this.listener.onResult(remoteEvent);
        // Clearing the field releases the listener once the first result has been delivered.
        this.listener = null;
    }
}
