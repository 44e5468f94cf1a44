/*
 * Binder proxy that forwards calls to a remote object registered under the asset pack extraction
 * callback descriptor. Each method writes its Bundle arguments into a fresh request parcel and
 * sends it with its own transaction code: d uses 3, c uses 2 and e uses 4.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.internal.z;

public final class AssetPackExtractionCallbackProxy extends RemoteServiceProxy4 implements z {
    public AssetPackExtractionCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    @Override
    public final void d(Bundle bundle) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        ParcelCodecs.writeParcelable(parcelCreateRequestParcel, bundle);
        // The code selects the remote method, so it must match the numbering the receiving side
        // uses.
        transactAndRecycle(3, parcelCreateRequestParcel);
    }

    @Override
    public final void c(Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        ParcelCodecs.writeParcelable(parcelCreateRequestParcel, bundle);
        // Order matters: the receiver reads the two bundles back in the order they were written.
        ParcelCodecs.writeParcelable(parcelCreateRequestParcel, bundle2);
        transactAndRecycle(2, parcelCreateRequestParcel);
    }

    @Override
    public final void e(Bundle bundle) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        ParcelCodecs.writeParcelable(parcelCreateRequestParcel, bundle);
        transactAndRecycle(4, parcelCreateRequestParcel);
    }
}
