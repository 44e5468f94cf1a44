package unnamed;

import android.os.IBinder;

public final class FusedLocationProviderCallbackProxy extends com_google_android_gms_common_util_RemoteInterfaceProxy implements FusedLocationCallback {

    public FusedLocationProviderCallbackProxy(IBinder binder) {
        // The descriptor must match the remote interface token, or the remote side's interface
        // check rejects the call.
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
