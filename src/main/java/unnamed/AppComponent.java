/*
 * A Dagger singleton component that builds the listed modules around a bound Android Context and
 * exposes a TransportRuntime and an EventStore. Closing the component closes that EventStore.
 */
package unnamed;

import android.content.Context;

import dagger.BindsInstance;
import dagger.Component;

import java.io.Closeable;
import java.io.IOException;

import javax.inject.Singleton;

@Component(modules = {AppDaggerModule.class, ProtectionModule3.class, ExecutorModule.class, TransportRuntimeModule.class, StorageModule.class, TimeModule.class})
@Singleton
public abstract class AppComponent implements Closeable {

    @Component.Builder
    public interface Builder {
        AppComponent build();

        /**
         * Dagger's generated builder requires this Context before build, because it is bound as an
         * instance that is not nullable.
         */
        @BindsInstance
        Builder setContext(Context context);
    }

    public abstract TransportRuntime getRouter();

    public abstract EventStore getResources();

    @Override // java.io.Closeable
    public void close() throws IOException {
        getResources().close();
    }
}
