package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

/**
 * a() returns an executor that runs work on the main thread. b() and c() go through the wrapped
 * serial executor.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class MainThreadTaskExecutor implements ly {

    // The Handler is bound to the main looper, so posted runnables run on the main thread
    // whichever thread posts them.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            MainThreadTaskExecutor.this.postToMainThread(command);
        }
    };

    public final by serialExecutor;

    public MainThreadTaskExecutor(@NonNull Executor serialExecutor) {
        // The given executor is wrapped in by. c() returns that wrapper, not the executor passed
        // in.
        this.serialExecutor = new by(serialExecutor);
    }

    @Override
    public Executor a() {
        return this.mainThreadExecutor;
    }

    @Override
    public void b(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }

    @Override
    @NonNull
    public by c() {
        return this.serialExecutor;
    }

    public void postToMainThread(Runnable runnable) {
        this.mainHandler.post(runnable);
    }
}
