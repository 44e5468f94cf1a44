/*
 * Runnable that updates the connection's outer binder when the service stops, setting its bind
 * state to 0 and clearing its current job.
 */
package unnamed;

/**
 zapusk ostanovki servisa
 */

public final class ServiceStopRunnable implements Runnable {
    public final ServiceBinder.Connection owner;

    public ServiceStopRunnable(ServiceBinder.Connection connection) {
        this.owner = connection;
    }

    @Override
    public final void run() {
        ServiceBinder.setBindState(this.owner.outer, 0);
        ServiceBinder.setCurrentJob(this.owner.outer, null);
        ((ServiceBinder.Connection) null).notifyStatus(this.owner, ServiceStatus.STOPPED);
    }
}
