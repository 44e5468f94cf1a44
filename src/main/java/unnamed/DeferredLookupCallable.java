/*
 * Holds an owner and a key so that LookupOwner.lookup runs later, when call() is invoked, and
 * returns its result unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredLookupCallable implements Callable {
    public final LookupOwner owner;
    public final String key;

    public DeferredLookupCallable(final LookupOwner owner, final String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object call() throws Exception {
        return LookupOwner.lookup(this.owner, this.key);
    }
}
