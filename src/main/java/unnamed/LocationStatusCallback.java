/*
 * Turns a fused-location result into completion of the given TaskCompletionSource. Status code 0
 * completes it with Boolean.TRUE. Any other status fails it with an exception built from that
 * status, and a missing status fails it with a status code 8 error. The client argument is not
 * kept.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationStatusCallback extends FusedLocationCallbackStub
{
	public final TaskCompletionSource callback;

	public LocationStatusCallback(FusedLocationProviderClient client,
	TaskCompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public final void onLocationResult(FusedLocationProviderResult result) throws RemoteException {
		Status status = result.getStatus();
		if (status == null) {
			this.callback.setException(new ServiceStatusException(new Status(
			8, "Got null status from location service")));
		} else if (status.getStatusCode() == 0) {
			this.callback.setResult(Boolean.TRUE);
		} else {
			this.callback.setException(ApiResultFactory.fromStatus(status));
		}
	}
}
