/*
 * Dagger module that picks the TransportCallback implementation by platform level: ModernScheduler
 * on API 21 and above, and below that LegacyScheduler, the only one that also receives the
 * monotonic TimestampProvider2.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.time.Monotonic;

import dagger.Provides;

@dagger.Module
public abstract class TransportRuntimeModule {

    @Provides
    public static TransportCallback provideTransportStorage(
            Context context,
            EventStore eventStore,
            SchedulerSettings config,
            @Monotonic TimestampProvider2 idProvider) {

        if (Build.VERSION.SDK_INT >= 21) {

            return new ModernScheduler(context, eventStore, config);

        } else {

            return new LegacyScheduler(context, eventStore, idProvider, config);

        }
    }
}
