package unnamed;

import android.os.IBinder;

public final class LocationListenerProxy extends RemoteInterfaceProxy implements ILocationListener {
    public LocationListenerProxy(IBinder iBinder) {
        // The descriptor must match the interface name the remote binder expects.
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
