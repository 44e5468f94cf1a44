/*
 * Holds the settings built from a ConfigurationBuilder: two executors, a worker factory, a
 * resolver kept as inputMergerFactory, a logging level, a job scheduler ID range and a scheduler
 * limit. Callers set the builder's public fields and then call build(). The constructor replaces
 * each null object field with a default and copies the int fields unchanged. ConfigurationProvider
 * lets another component hand out one instance.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Configuration2 {
    @NonNull
    public final Executor executor;
    @NonNull
    public final ResourceResolver inputMergerFactory;
    public final int loggingLevel;
    public final int maxJobSchedulerId;
    public final int minJobSchedulerId;
    public final int maxSchedulerLimit;
    @NonNull
    public final Executor taskExecutor;
    @NonNull
    public final WorkerFactory workerFactory;

    public Configuration2(@NonNull ConfigurationBuilder builder) {
        // Each default executor comes from its own createDefaultExecutor call, so when both are
        // left null, executor and taskExecutor are two separate pools that share no threads.
        if (builder.executor == null) {
            this.executor = this.createDefaultExecutor();
        } else {
            this.executor = builder.executor;
        }
        if (builder.taskExecutor == null) {
            this.taskExecutor = this.createDefaultExecutor();
        } else {
            this.taskExecutor = builder.taskExecutor;
        }
        if (builder.workerFactory == null) {
            this.workerFactory = WorkerFactory.createDefault();
        } else {
            this.workerFactory = builder.workerFactory;
        }
        // A null resolver becomes ResourceResolver.empty(), so getInputMergerFactory never returns
        // null.
        if (builder.inputMergerFactory == null) {
            this.inputMergerFactory = ResourceResolver.empty();
        } else {
            this.inputMergerFactory = builder.inputMergerFactory;
        }
        this.loggingLevel = builder.loggingLevel;
        this.minJobSchedulerId = builder.minJobSchedulerId;
        this.maxJobSchedulerId = builder.maxJobSchedulerId;
        this.maxSchedulerLimit = builder.maxSchedulerLimit;
    }

    @NonNull
    public final Executor createDefaultExecutor() {
        // Pool size is processors minus one, capped at 4 and raised to at least 2. With 8
        // processors, min(7, 4) = 4 threads. With 2 processors, min(1, 4) = 1, then max(2, 1) = 2
        // threads.
        return Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));
    }

    @NonNull
    public Executor getExecutor() {
        return this.executor;
    }

    @NonNull
    public ResourceResolver getInputMergerFactory() {
        return this.inputMergerFactory;
    }

    public int getMaxJobSchedulerId() {
        return this.maxJobSchedulerId;
    }

    @IntRange(from = 20L, to = 50L)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public int getMaxSchedulerLimit() {
        // Only on API level 23 (M) is the stored limit halved, using integer division: 40 gives 20
        // and 41 also gives 20.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            return this.maxSchedulerLimit / 2;
        }
        return this.maxSchedulerLimit;
    }

    public int getMinJobSchedulerId() {
        return this.minJobSchedulerId;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public int getLoggingLevel() {
        return this.loggingLevel;
    }

    @NonNull
    public Executor getTaskExecutor() {
        return this.taskExecutor;
    }

    @NonNull
    public WorkerFactory getWorkerFactory() {
        return this.workerFactory;
    }

    public interface ConfigurationProvider {
        @NonNull
        Configuration2 getConfiguration();
    }

    public static final class ConfigurationBuilder {
        public Executor executor;
        public ResourceResolver inputMergerFactory;
        /**
         * Defaults are logging level 4, IDs from 0 to Integer.MAX_VALUE, and a scheduler limit of
         * 20. Object fields left null are filled in by the Configuration2 constructor.
         */
        public int loggingLevel = 4;
        public int maxJobSchedulerId = Integer.MAX_VALUE;
        public int maxSchedulerLimit = 20;
        public int minJobSchedulerId = 0;
        public Executor taskExecutor;
        public WorkerFactory workerFactory;

        @NonNull
        public Configuration2 build() {
            return new Configuration2(this);
        }
    }
}
