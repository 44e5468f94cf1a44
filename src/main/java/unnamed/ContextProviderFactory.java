/*
 * Dagger factory that builds a TransportCallback from four suppliers. The constructor and create
 * only store the suppliers. get() reads every supplier and hands the values to provideInstance.
 * provideInstance delegates to TransportRuntimeModule.provideTransportStorage and runs the result
 * through a non-null check carrying the standard @Provides message.
 */
package unnamed;

import dagger.internal.Factory;

import android.content.Context;

public final class ContextProviderFactory implements Factory<TransportCallback> {
    public final Supplier<Context> contextProvider;
    public final Supplier<EventStore> eventStoreProvider;
    public final Supplier<SchedulingSettings> settingsProvider;
    public final Supplier<TimestampProvider2> timestampProvider;

    public ContextProviderFactory(Supplier<Context> contextProvider,
                                     Supplier<EventStore> eventStoreProvider,
                                     Supplier<SchedulingSettings> settingsProvider,
                                     Supplier<TimestampProvider2> timestampProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.settingsProvider = settingsProvider;
        this.timestampProvider = timestampProvider;
    }

    @Override
    public TransportCallback get() {
        // Nothing is cached: each call reads all four suppliers again and calls the module again.
        return provideInstance(
                contextProvider.get(), eventStoreProvider.get(), settingsProvider.get(), timestampProvider.get());
    }

    public static ContextProviderFactory create(
            Supplier<Context> contextProvider,
            Supplier<EventStore> eventStoreProvider,
            Supplier<SchedulingSettings> settingsProvider,
            Supplier<TimestampProvider2> timestampProvider) {
        return new ContextProviderFactory(
                contextProvider, eventStoreProvider, settingsProvider, timestampProvider);
    }

    public static TransportCallback provideInstance(
            Context context, EventStore eventStore, SchedulingSettings settings, TimestampProvider2 timestampProvider) {
        TransportCallback callback = TransportRuntimeModule.provideTransportStorage(
                context, eventStore, settings, timestampProvider);
        Preconditions4.requireNonNullWithMessage(callback,
                "Cannot return null from a non-@Nullable @Provides method");
        return callback;
    }
}
