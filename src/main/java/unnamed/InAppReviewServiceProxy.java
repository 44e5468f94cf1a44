package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.internal.ac;
import com.google.android.play.core.internal.ae;

/**
 * Proxy for the in-app review service of another process: the request is written into a parcel and
 * sent one-way; the answer comes back through the callback binder.
 */
public final class InAppReviewServiceProxy extends RemoteServiceProxy4 implements ac {
    public InAppReviewServiceProxy(IBinder iBinder) {
        // This descriptor must match the remote interface name exactly.
        super(iBinder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    }

    /**
     * Requests an in-app review for the package; the service answers on the callback.
     */
    @Override
    public final void c(String packageName, Bundle options, ae callback) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(packageName);
        ParcelCodecs.writeParcelable(parcel, options);
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
        transactAndRecycle(2, parcel);
    }
}
