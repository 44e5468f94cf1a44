package unnamed;

import javax.inject.Provider;

/**
 * A {@link InstanceProvider} implementation which delegates all calls to its {@link #get} method
 * to the {@code InstanceProvider} instance passed to its {@link #setDelegate} method.
 *
 * @param <T> type of the provided value
 */
public final class DelegatingProvider<T> implements Provider<T> {
    /**
     * Null until setDelegate is called. It can be set only once.
     */
    public Provider<T> delegate;
    /**
     * 正确设置目标提供者。
     * @throws IllegalStateException    if a delegate was already set on the given provider.
     */
    public static <T> void setDelegate(Provider<T> delegateProvider, Provider<T> delegate) {
        // The provider argument must be a DelegatingProvider; any other type fails the cast. A
        // second call on the same provider throws IllegalStateException.
        Preconditions3.checkNotNull(delegate);

        DelegatingProvider<T> delegatingProvider = (DelegatingProvider<T>) delegateProvider;

        if (delegatingProvider.delegate != null) {
            throw new IllegalStateException();
        }

        delegatingProvider.delegate = delegate;
    }

    @Override
    public final T get() {
        // Read once into a local so the null check and the call use the same value. It throws if
        // no delegate was set yet.
        Provider<T> delegate = this.delegate;

        if (delegate == null) {
            throw new IllegalStateException();
        }

        return delegate.get();
    }
}
