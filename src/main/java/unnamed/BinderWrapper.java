/*
 * Wraps an IBinder so that two tokens are equal and hash alike exactly when their wrapped binders
 * are, which lets them serve as keys in hash-based collections.
 */
package unnamed;

import android.os.IBinder;

public class BinderWrapper implements BinderToken {
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BinderWrapper && ((BinderWrapper) other).binder
                .equals(this.binder);
    }

    @Override
    public int hashCode() {
        return this.binder.hashCode();
    }
}
