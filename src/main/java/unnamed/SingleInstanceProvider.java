/*
 * Wraps one object as a Dagger Factory whose get returns that same instance on every call. The of
 * method rejects null through Preconditions4, while the public constructor does not check.
 */
package unnamed;

import dagger.internal.Factory;

public final class SingleInstanceProvider<T> implements Factory<T> {
    public final T instance;

    public SingleInstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> Factory<T> of(T instance) {
        Preconditions4.requireNonNullWithMessage(instance, "instance cannot be null");
        return new SingleInstanceProvider<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
