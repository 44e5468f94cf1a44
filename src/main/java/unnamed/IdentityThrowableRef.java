/*
 * Weak reference to a Throwable that compares by object identity, so it can serve as a hash key
 * without keeping the throwable alive. The identity hash is captured at construction, so hashCode
 * stays stable after the referent is collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class IdentityThrowableRef extends WeakReference<Throwable> {
    public final int identityHash;

    public IdentityThrowableRef(Throwable referent, ReferenceQueue<Throwable> q) {
        super(referent, q);
        // super must run first, so the null check follows it; a null referent has no identity to
        // hash.
        if (referent == null) {
            throw new NullPointerException("The referent cannot be null");
        } else {
            this.identityHash = System.identityHashCode(referent);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && other.getClass() == IdentityThrowableRef.class) {
            if (this == other) {
                return true;
            } else {
                IdentityThrowableRef ref = (IdentityThrowableRef) other;
                // Equal only when the hashes match and get returns the same object for both, which
                // also holds once both are cleared and return null.
                if (this.identityHash == ref.identityHash && this.get() == ref.get()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
