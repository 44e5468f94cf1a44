/*
 * Dagger factory that produces a ProvidedValue by passing the supplier's TimestampProvider2 to
 * ProviderModule.provide on every get, with no caching. create and the constructor are equivalent,
 * and provideInstance lets callers skip the supplier.
 */
package unnamed;

import dagger.internal.Factory;

public final class ValueProviderFactory implements Factory<ProvidedValue> {
    public final Supplier<TimestampProvider2> provider;

    public ValueProviderFactory(Supplier<TimestampProvider2> supplier) {
        this.provider = supplier;
    }

    public static ProvidedValue provideInstance(TimestampProvider2 timestampProvider2) {
        ProvidedValue value = ProviderModule.provide(timestampProvider2);
        // A null from the module is rejected here with the standard non-nullable provider message.
        Preconditions4.requireNonNullWithMessage(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static ValueProviderFactory create(Supplier<TimestampProvider2> supplier) {
        return new ValueProviderFactory(supplier);
    }

    @Override
    public ProvidedValue get() {
        // The supplier is queried on each call, so whether every call gets the same
        // TimestampProvider2 depends on that supplier.
        return provideInstance(provider.get());
    }
}
