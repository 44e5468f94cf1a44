package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result of an API call that runs against a client and turns remote failures
 * into failed results.
 *
 * @param <R> The Result type
 */
@KeepForSdk
public abstract class ApiPendingResult<R extends StatusProvider, A extends ModelType.LocationRequestArgs>
    extends BasePendingResult<R> implements ResultCallback7<R> {

	@KeepForSdk
	public ApiPendingResult(@NonNull ModelType<?> api, @NonNull GoogleApiClient googleApiClient) {
		// A null client fails before the base class constructor sees it.
		super((GoogleApiClient) Preconditions2.checkNotNull(googleApiClient, "GoogleApiClient must not be null"));
		Preconditions2.checkNotNull(api, "Api must not be null");
		// The API is initialised at construction, before any execute call.
		api.ensureInitialized();
	}

	/**
	 * Called with the failed result after it has been set.
	 */
	@KeepForSdk
	public void onResult2(@NonNull R r) {
	}

	/**
	 * The code that runs the operation.
	 * @param apiMethodImpl Impl to run
	 */
	@KeepForSdk
	public abstract void doExecute(@NonNull A apiMethodImpl) throws RemoteException;

	@KeepForSdk
	public final void execute(@NonNull A apiMethodImpl) throws DeadObjectException {
		// Change the API method implementer to base implementer.
		ModelType.LocationRequestArgs baseImpl = apiMethodImpl instanceof RemoteServiceProxy3
				? ((RemoteServiceProxy3) apiMethodImpl).getHelper()
				: apiMethodImpl;
		try {
			this.doExecute((A) baseImpl);
		} catch (DeadObjectException e) {
			this.setFailure(e);
			throw e;
		} catch (RemoteException e1) {
			this.setFailure(e1);
		}
	}

	@KeepForSdk
	public final void setFailure(@NonNull RemoteException remoteException) {
		// The failure status carries the exception's localized message.
		Status status = new Status(8, remoteException.getLocalizedMessage(), null);
		this.setFailedResult(status);
	}

	@KeepForSdk
	public final void setFailedResult(@NonNull Status status) {
		// A success status throws here instead of being set as a failed result.
		Preconditions2.checkState(!status.isSuccess(), "Failed result must not be success");
		R localResult = createFailedResult(status);

		// The result is set before the onResult2 hook runs.
		setResult(localResult);
		this.onResult2(localResult);
	}
}
