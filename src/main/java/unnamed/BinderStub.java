/*
 * Abstract Binder that also implements IInterface and declares no members.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements IInterface {
}
