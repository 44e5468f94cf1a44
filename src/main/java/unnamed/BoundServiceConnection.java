/*
 * Passes Android service binding callbacks to a Scheduler. Each callback logs the component name
 * and enqueues a task on the owner instead of acting directly, so the work runs wherever the
 * scheduler processes its queue.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BoundServiceConnection implements ServiceConnection {
    public final Scheduler owner;

    public BoundServiceConnection(Scheduler scheduler) {
        this.owner = scheduler;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Scheduler.getLogger(this.owner).info("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        // The binder goes to the connected task. The disconnect path below enqueues a task that
        // holds only this connection.
        Scheduler.enqueue(this.owner, new ServiceConnectedTask(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Scheduler.getLogger(this.owner).info("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        Scheduler.enqueue(this.owner, new SchedulerTask(this));
    }
}
