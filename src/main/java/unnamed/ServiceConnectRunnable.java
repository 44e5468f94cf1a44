/*
 * Runnable that completes a service connection for a ServiceConnectionManager. While holding the
 * manager's monitor it wraps the binder in a ServiceMessenger, sets state to 2 and processes the
 * queued work. A null binder, or a RemoteException from the wrapper, calls fail(0, message)
 * instead, and the state is left unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectRunnable implements Runnable {
  public final ServiceConnectionManager owner;
  public final IBinder binder;

  public ServiceConnectRunnable(ServiceConnectionManager owner, IBinder binder) {
    this.owner = owner;
    this.binder = binder;
  }

  @Override
  public final void run() {
    ServiceConnectionManager serviceConnection = this.owner;
    IBinder service = this.binder;
    // Holds the owner's monitor while messenger, state and the queue are updated, so code
    // synchronizing on the same manager sees them change together.
    synchronized (serviceConnection) {
      if (service != null) {
        try {
          serviceConnection.messenger = new ServiceMessenger(service);
        } catch (RemoteException remoteException) {
          serviceConnection.fail(0, remoteException.getMessage());
          return;
        }
        // Set only after the messenger is assigned and before the queue is processed.
        serviceConnection.state = 2;
        serviceConnection.processQueue();
        return;
      }
      serviceConnection.fail(0, "Null service connection");
    }
  }
}
