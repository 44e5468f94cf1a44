/*
 * Wraps a remote IBinder and its interface descriptor to build and send binder calls.
 * createRequestParcel starts a request with the interface token, and transact sends the request
 * and returns the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy2 implements IInterface
{
    public final IBinder binder;
    public final String descriptor;

    public RemoteServiceProxy2( IBinder remote, String interfaceName)
    {
        this.binder = remote;
        this.descriptor = interfaceName;
    }

    @Override
    public IBinder asBinder()
    {
        return this.binder;
    }

    public final Parcel createRequestParcel()
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public final Parcel transact(int code, Parcel data) throws RemoteException
    {
        Parcel reply = Parcel.obtain();
        try
        {
            // Flags 0 makes a two-way call; readException rethrows any exception the remote side
            // wrote into the reply.
            this.binder.transact( code, data, reply, 0 );
            reply.readException();
            return reply;
        }
        catch( RuntimeException e )
        {
            // On a runtime failure the reply is recycled before rethrowing. On success the caller
            // gets the reply and is responsible for it.
            reply.recycle();
            throw e;
        }
        finally
        {
            // The request parcel is recycled on every path, so callers must not use data after
            // transact.
            data.recycle();
        }
    }
}
