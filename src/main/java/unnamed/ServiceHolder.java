/*
 * Access to a binder interface that may report DeadObjectException, plus a release call.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.IInterface;

public interface ServiceHolder<T extends IInterface> {

    T getService() throws DeadObjectException;

    void release();
}
