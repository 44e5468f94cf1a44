/*
 * Receives binder calls for the fused location provider callback interface. Transaction code 1
 * reads a FusedLocationProviderResult from the data parcel and passes it to onLocationResult; any
 * other code returns false as unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class FusedLocationCallbackStub extends RemoteServiceStub implements FusedLocationCallback
{
   public FusedLocationCallbackStub()
   {
      super( "com.google.android.gms.location.internal.IFusedLocationProviderCallback" );
   }

   @Override
   public final boolean onTransact( int code, Parcel data, Parcel reply, int pid ) throws RemoteException
   {
      switch( code )
      {
         case 1:
            this.onLocationResult( ParcelHelper.readParcelable( data, FusedLocationProviderResult.CREATOR ) );
            return true;

         default:
            return false;
      }
   }
}
