package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAuthService extends IInterface {
    /**
     * A Binder call. RemoteException is thrown when the remote side fails.
     */
    AuthRequest exchange(AuthRequest authorizeRequest, SignInButtonOptions signInButtonOptions) throws RemoteException;
}
