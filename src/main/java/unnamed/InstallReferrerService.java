/*
 * Binder interface with a single call that sends a request Bundle to the install referrer service
 * and returns its response Bundle. asInterface turns a raw IBinder into this interface: it returns
 * the local implementation when queryLocalInterface finds one for the descriptor, and otherwise a
 * proxy that marshals the call over the binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the install referrer service.
 */
public interface InstallReferrerService extends IInterface {
  Bundle requestReferrerBundle(Bundle params) throws RemoteException;

  public static abstract class InstallReferrerStub extends BinderStub
      implements InstallReferrerService {

    /**
     * A null binder gives null. Callers must check for it before using the result.
     */
    public static InstallReferrerService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }

      IInterface requestedLocalInterface =
          binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      if (requestedLocalInterface instanceof InstallReferrerService) {
        return (InstallReferrerService) requestedLocalInterface;
      }
      else {
        return new InstallReferrerProxy(binder);
      }
    }

    public static class InstallReferrerProxy extends BinderInterfaceBase
        implements InstallReferrerService {

      public InstallReferrerProxy(IBinder obj) {
        super(obj, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      }

      @Override
      public Bundle requestReferrerBundle(Bundle request) throws RemoteException {
        // Writes the request, runs transaction 1 through transactAndRead, and reads a Bundle back
        // with Bundle.CREATOR. The received parcel is recycled once the Bundle has been read.
        Parcel parcelToSend = newRequestParcel();

        // Set the arguments.
        ParcelCodecs.writeParcelable(parcelToSend, request);

        Parcel parcelReceived = transactAndRead(1, parcelToSend);
        Bundle responseBundle =
            ParcelCodecs.readParcelable(parcelReceived,
                Bundle.CREATOR);

        parcelReceived.recycle();
        return responseBundle;
      }
    }
  }
}
