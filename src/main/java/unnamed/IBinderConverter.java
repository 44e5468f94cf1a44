/*
 * Turns a raw IBinder into a typed object of T.
 */
package unnamed;

import android.os.IBinder;

public interface IBinderConverter<T>
{

    public T fromBinder(IBinder iBinder);
}
