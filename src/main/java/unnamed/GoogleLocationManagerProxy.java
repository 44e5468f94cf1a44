/*
 * Forwards location-service calls over a Binder to the remote interface named in the constructor.
 * Each method builds a request parcel, writes its arguments in a fixed order and sends a
 * transaction code. All calls are one-way except getLastLocation, which waits for and reads a
 * reply. The codes and argument order must match what the remote side expects, or it will misread
 * the call.
 */
package unnamed;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GoogleLocationManagerProxy extends RemoteInterfaceProxy implements LocationManagerService {
    public GoogleLocationManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void setEnabledFlag(boolean enabled) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelHelper.writeBoolean(data, enabled);
        // One-way: the call returns without waiting for the remote side to handle it.
        transactOneWay(12, data);
    }

    @Override
    public final void submitPendingIntent(PendingIntent pendingIntent) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelHelper.writeParcelable(data, pendingIntent);
        transactOneWay(6, data);
    }

    @Override
    public final void submitLocationUpdate(LocationUpdateData updateData) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelHelper.writeParcelable(data, updateData);
        transactOneWay(59, data);
    }

    @Override
    public final Location getLastLocation(String str) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeString(str);
        // This is the only call that blocks for a reply. The reply is recycled once the Location
        // has been read from it, so it must not be used afterwards.
        Parcel reply = transactForReply(21, data);
        Location location = ParcelHelper.readParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void checkSettings(SettingsCheckRequest settingsCheckRequest, RemoteEventListener remoteEventListener, String str) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelHelper.writeParcelable(data, settingsCheckRequest);
        // The listener is written as a binder object, then the string follows.
        ParcelHelper.writeBinder(data, remoteEventListener);
        data.writeString(str);
        transactOneWay(63, data);
    }

    @Override
    public final void submitLocationCallback(LocationCallbackData callbackData) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelHelper.writeParcelable(data, callbackData);
        transactOneWay(75, data);
    }

    @Override
    public final void requestUpdates(long value, boolean flag, PendingIntent pendingIntent) throws RemoteException {
        Parcel data = createRequestParcel();
        // The long, the boolean and the PendingIntent are written in parameter order.
        data.writeLong(value);
        ParcelHelper.writeBoolean(data, flag);
        ParcelHelper.writeParcelable(data, pendingIntent);
        transactOneWay(5, data);
    }
}
