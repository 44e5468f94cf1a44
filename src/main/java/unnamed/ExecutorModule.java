/*
 * Gives the Dagger graph one shared single-thread Executor, so work submitted through it runs one
 * task at a time in submission order.
 */
package unnamed;

import dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@dagger.Module
public abstract class ExecutorModule {

    @Provides
    @Singleton
    public static Executor provideExecutor() {
        return Executors.newSingleThreadExecutor();
    }

}
