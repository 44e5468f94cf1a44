/*
 * Rebuilds a GetServiceRequest from a parcel that holds a headered object. It reads field headers
 * up to the object's end position, stores each known field id in a local and skips any others. It
 * then finishes the header and passes every local to the constructor. Fields that are absent from
 * the parcel keep null, 0 or false.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class GetServiceRequestCreator implements Parcelable.Creator<GetServiceRequest>
{
    @Override
    public final GetServiceRequest createFromParcel( Parcel parcel )
    {
        // The returned value is the end position of this object's data; the loop below reads only
        // up to it.
        int end = ParcelHelper.validateObjectHeader( parcel );
        String packageName = null;
        IBinder binder = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        FeatureInfo[] defaultFeatures = null;
        FeatureInfo[] apiFeatures = null;
        int version = 0;
        int serviceId = 0;
        int clientVersion = 0;
        boolean supportsConnectionInfo = false;

        while( parcel.dataPosition() < end )
        {
            // Each field header gives the field id used by the switch and is handed on to the
            // matching read or skip call.
            int header = ParcelHelper.readFieldHeader( parcel );
            switch( ParcelHelper.getFieldId( header ) )
            {
                case 1:
                    version = ParcelHelper.readInt( parcel, header );
                    break;
                case 2:
                    serviceId = ParcelHelper.readInt( parcel, header );
                    break;
                case 3:
                    clientVersion = ParcelHelper.readInt( parcel, header );
                    break;
                case 4:
                    packageName = ParcelHelper.readString( parcel, header );
                    break;
                case 5:
                    binder = ParcelHelper.readBinder( parcel, header );
                    break;
                case 6:
                    scopes = ParcelHelper.readTypedArray( parcel, header, Scope.CREATOR );
                    break;
                case 7:
                    extras = ParcelHelper.readBundle( parcel, header );
                    break;
                case 8:
                    account = ParcelHelper.readParcelable( parcel, header, Account.CREATOR );
                    break;
                // Id 9 and any unknown id are skipped, so fields this reader does not use do not
                // stop the parsing.
                case 9:
                default:
                    ParcelHelper.skipField( parcel, header );
                    break;
                case 10:
                    defaultFeatures = ParcelHelper.readTypedArray( parcel, header, FeatureInfo.CREATOR );
                    break;
                case 11:
                    apiFeatures = ParcelHelper.readTypedArray( parcel, header, FeatureInfo.CREATOR );
                    break;
                // This is the last case, so falling out of the switch needs no break.
                case 12:
                    supportsConnectionInfo = ParcelHelper.readBoolean( parcel, header );
            }
        }

        ParcelHelper.finishHeader( parcel, end );
        return new GetServiceRequest( version, serviceId, clientVersion, packageName, binder, scopes, extras, account, defaultFeatures, apiFeatures, supportsConnectionInfo );
    }

    @Override
    public final GetServiceRequest[] newArray( int size )
    {
        // Required by Parcelable.Creator; it gives an array of nulls of the requested size.
        return new GetServiceRequest[size];
    }
}
