package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends RemoteServiceStub implements LocationCallbackBinder {



    public LocationCallbackStub() {
        // The descriptor must equal the one used in asInterface and by the remote side. Otherwise
        // the local lookup fails and transactions do not match.
        super("com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final boolean onCustomTransact(int code, Parcel dataInput, Parcel dataOutput, int flags) throws RemoteException {
        // Code 1 carries a LocationResult and code 2 a LocationAvailability. Any other code
        // returns false, meaning the call is not handled here.
        switch (code) {
            case 1:
                LocationResult result = ParcelHelper.readParcelable(dataInput, LocationResult.CREATOR);
                this.onLocationResult(result);
                return true;
            case 2:
                LocationAvailability locationAvailability = ParcelHelper.readParcelable(dataInput, LocationAvailability.CREATOR);
                this.onLocationAvailability(locationAvailability);
                return true;
        }

        return false;
    }

    public static LocationCallbackBinder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
            // A binder in the same process yields its local object directly. Any other binder is
            // wrapped in a LocationCallbackProxy. A null binder gives null.
            return (LocationCallbackBinder) (iInterface instanceof LocationCallbackBinder ? iInterface : new LocationCallbackProxy(binder));
        }
    }
}
