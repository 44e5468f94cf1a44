/*
 * Creates ListenableWorker instances by class name. Subclasses supply createWorker;
 * createWorkerWithDefaultFallback calls it first and, on null, loads the class and calls its
 * (Context, WorkerParameters) constructor reflectively. A class that can't be found, or a
 * constructor that can't be called, is logged and yields null. A worker already marked as used is
 * rejected with an exception. createDefault returns a factory whose createWorker returns null, so
 * every worker then goes through the reflective path.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

public abstract class WorkerFactory {
    public static final String TAG;

    static {
        TAG = Logger.tagWithPrefix("WorkerFactory");
    }

    @Nullable
    public abstract ListenableWorker createWorker(@NonNull Context context, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters);

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final ListenableWorker createWorkerWithDefaultFallback(@NonNull Context appContext, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
        ListenableWorker worker;
        worker = this.createWorker(appContext, workerClassName, workerParameters);
        if (worker == null) {
            Class<? extends ListenableWorker> clazz = null;
            try {
                // asSubclass throws ClassCastException for a class that is not a ListenableWorker;
                // only ClassNotFoundException is caught here.
                clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
            } catch (ClassNotFoundException e) {
                Logger.get().error(TAG, "Class not found: " + workerClassName);
            }
            if (clazz != null) {
                try {
                    // Needs a declared constructor taking exactly (Context, WorkerParameters); a
                    // missing or inaccessible constructor, or an exception thrown inside it, ends
                    // in the catch below.
                    Constructor<? extends ListenableWorker> constructor = clazz.getDeclaredConstructor(new Class[]{Context.class, WorkerParameters.class});
                    worker = constructor.newInstance(new Object[]{appContext, workerParameters});
                } catch (Exception e) {
                    Logger.get().error(TAG, "Could not instantiate " + workerClassName, e);
                }
            }
        }
        // A non-null worker for which isUsed() is true is never returned; the exception below is thrown
        // instead.
        if (worker != null && worker.isUsed()) {
            // The message names this factory's class and the requested worker class name.
            throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", new Object[]{this.getClass().getName(), workerClassName}));
        }
        return worker;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static WorkerFactory createDefault() {
        return new WorkerFactory() {
            @Override
            @Nullable
            public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
                // Returns null for every name, so createWorkerWithDefaultFallback always falls
                // back to reflection.
                return null;
            }
        };
    }
}
