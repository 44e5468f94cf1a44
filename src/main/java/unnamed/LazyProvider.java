/*
 * Wraps a provider so its delegate is called at most once, caching the result with double-checked
 * locking. of and asLazy return an argument that is already lazy unchanged instead of wrapping it
 * again.
 */
package unnamed;

import javax.inject.Provider;

public final class LazyProvider<T> implements Provider<T>, ValueProvider<T> {

    /**
     * A private sentinel rather than null, so a delegate that returns null is cached too and not
     * asked again.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> providerDelegate;
    /**
     * volatile so a thread on the unlocked fast path sees an instance published under the lock.
     */
    public volatile Object providerInstance = UNINITIALIZED;

    public LazyProvider(Provider<T> provider) {
        this.providerDelegate = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Preconditions2.checkNotNull(delegate);
        // An existing LazyProvider is returned as is, avoiding a second cache layer.
        if (delegate instanceof LazyProvider) {
            return delegate;
        }

        return new LazyProvider<>(delegate);
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> ValueProvider<T> asLazy(P provider) {
        // Any ValueProvider is returned as is; a null argument fails this test and reaches the
        // null check.
        if (provider instanceof ValueProvider) {
            return (ValueProvider<T>) provider;
        }

        Preconditions2.checkNotNull(provider);
        return new LazyProvider<>(provider);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        T currentInstance = (T) providerInstance;
        // Fast path: once set, the instance is returned without taking the lock.
        if (currentInstance == UNINITIALIZED) {
            synchronized (this) {
                currentInstance = (T) providerInstance;
                if (currentInstance == UNINITIALIZED) {
                    T newInstance = providerDelegate.get();
                    // The lock is reentrant, so the delegate may have called get recursively on
                    // this thread and stored a value. An identical instance is accepted; a
                    // different one throws.
                    T instanceInProgress = (T) providerInstance;
                    if (instanceInProgress != UNINITIALIZED && instanceInProgress != newInstance) {


                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: " + instanceInProgress + " & " + newInstance + ". "
                                        + "This is likely due to a circular dependency.");
                    }

                    providerInstance = newInstance;
                    // Null out the reference to the provider. We are never going to need it again,
                    // so we can make it eligible for GC.
                    providerDelegate = null;

                    currentInstance = newInstance;
                }
            }
        }

        return currentInstance;
    }
}
