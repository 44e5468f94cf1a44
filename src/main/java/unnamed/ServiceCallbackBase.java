/*
 * Base for a call to a remote service, with hooks for executing it, completion, status failure and
 * runtime failure. toStatus turns a RemoteException into a Status with code 8 and the exception
 * message, prefixed with the type name for TransactionTooLargeException.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.PlatformVersion;

public abstract class ServiceCallbackBase {
    public abstract void doExecute(ApiRequest.ApiRequestResult<?> request) throws DeadObjectException;

    public abstract void onComplete(@NonNull PendingCallTracker tracker, boolean success);

    public abstract void onFailure(@NonNull Status status);

    public abstract void onRuntimeFailure(@NonNull RuntimeException exception);

    public static Status toStatus(RemoteException exception) {
        StringBuilder status = new StringBuilder();
        if (PlatformVersion.isAtLeastIceCreamSandwichMR1() && exception instanceof TransactionTooLargeException) {
            status.append("TransactionTooLargeException: ");
        }
        StringBuilder builder = status.append(exception.getLocalizedMessage());
        return new Status(8, status.toString());
    }

    /**
     * The argument is ignored.
     */
    public ServiceCallbackBase(int dummy) {
    }
}
