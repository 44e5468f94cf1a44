package unnamed;

import android.os.IBinder;

/**
 * Runs on the owner's handler once the service is bound: turns the binder into the service
 * interface, watches it for death and runs the work that waited for the binding.
 */
public final class ServiceConnectedTask extends CallbackRunnable {
    public final BoundServiceConnection connection;
    public final IBinder binder;

    public ServiceConnectedTask(BoundServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        Scheduler.onConnected(this.connection.owner, this.binder);
        Scheduler.runPending(this.connection.owner);
    }
}
