/*
 * Decodes incoming binder transactions for the Play Core asset pack extraction service and hands
 * them to the abstract methods b and c. Transaction codes 2 and 3 each read a Bundle and then a
 * callback binder from the parcel. Any other code returns false, which marks it as unhandled. The
 * callback binder becomes a local z when the same process created it; otherwise it is wrapped in a
 * proxy that forwards calls across processes.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.internal.x;
import com.google.android.play.core.internal.z;

public abstract class AssetPackExtractionBinder extends RemoteInterfaceStub implements
        x {
    public AssetPackExtractionBinder() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel) throws RemoteException {
        if (code != 2) {
            if (code != 3) {
                return false;
            } else {
                Bundle data = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                // A null binder leaves the callback null, and that null is what the abstract
                // method receives.
                z callback = null;
                if (binder != null) {
                    // queryLocalInterface returns the in-process object only when that object was
                    // registered here under this callback descriptor; otherwise it returns null,
                    // and the instanceof check then falls through to the proxy.
                    IInterface intf = binder.queryLocalInterface(
                            "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback"
                    );
                    if (intf instanceof z) {
                        callback = (z) intf;
                    } else {
                        callback = new AssetPackExtractionCallbackProxy(binder);
                    }
                }
                // The Bundle still has to be read first, because that moves the parcel position to
                // the callback binder.
                c(callback);
            }
        } else {
            Bundle data = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            IBinder binder = parcel.readStrongBinder();
            z callback = null;
            if (binder != null) {
                IInterface intf = binder.queryLocalInterface(
                        "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback"
                );
                if (intf instanceof z) {
                    callback = (z) intf;
                } else {
                    callback = new AssetPackExtractionCallbackProxy(binder);
                }
            }
            b(data, callback);
        }
        return true;
    }
}
