package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * getMainThreadExecutor() returns an executor that runs work on the main thread.
 * executeOnBackgroundThread() and getBackgroundExecutor() go through the wrapped serial executor.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class MainThreadTaskExecutor implements TaskExecutor {

    // The Handler is bound to the main looper, so posted runnables run on the main thread
    // whichever thread posts them.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            MainThreadTaskExecutor.this.postToMainThread(command);
        }
    };

    public final SerialExecutor serialExecutor;

    public MainThreadTaskExecutor(@NonNull Executor serialExecutor) {
        // The given executor is wrapped in a SerialExecutor. getBackgroundExecutor() returns that
        // wrapper, not the executor passed in.
        this.serialExecutor = new SerialExecutor(serialExecutor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return this.mainThreadExecutor;
    }

    @Override
    public void executeOnBackgroundThread(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }

    @Override
    @NonNull
    public SerialExecutor getBackgroundExecutor() {
        return this.serialExecutor;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.mainHandler.post(runnable);
    }
}
