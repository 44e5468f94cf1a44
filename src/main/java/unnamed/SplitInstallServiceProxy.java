/*
 * Wraps a binder to the split-install service, handing RemoteServiceProxy4 that service's
 * interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class SplitInstallServiceProxy extends RemoteServiceProxy4 implements RemoteServiceInterface {
  public SplitInstallServiceProxy(IBinder delegate) {
    super(delegate, "com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
  }
}
