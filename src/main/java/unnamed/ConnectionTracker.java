/*
 * Process-wide singleton that binds and unbinds Android services for a context and refuses to bind
 * when the target package is reported as stopped. bindService goes through bindWithStoppedCheck,
 * while unbindService calls Context.unbindService directly. The four list fields all refer to the
 * same immutable empty list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Collections;
import java.util.List;

@KeepForSdk
public class ConnectionTracker {
    public static final Object lock = new Object();
    /**
     * Declared volatile so that, together with the double check in getInstance, threads can read a
     * fully built instance without taking the lock once it is set.
     */
    public static volatile ConnectionTracker instance;
    public final List<String> services = Collections.emptyList();
    public final List<String> boundServices = services;
    public final List<String> unbindServices = boundServices;
    public final List<String> stoppedServices = unbindServices;

    @KeepForSdk
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        return instance;
    }

    @KeepForSdk
    public boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        return bindWithStoppedCheck(context, context.getClass().getName(), intent, serviceConnection, flags);
    }

    @SuppressLint("UntrackedBindService")
    @KeepForSdk
    public void unbindService(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }

    public final boolean bindWithStoppedCheck(Context context, String str, Intent intent, ServiceConnection serviceConnection, int flags) {
        ComponentName component = intent.getComponent();
        // Only explicit intents are checked; an intent without a component skips the stopped check
        // and goes straight to bindService.
        if (component != null && StoppedPackageChecker.isPackageStopped(context, component.getPackageName())) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            // Returns false without attempting the bind, the same value a failed
            // Context.bindService gives.
            return false;
        }
        return context.bindService(intent, serviceConnection, flags);
    }
}
