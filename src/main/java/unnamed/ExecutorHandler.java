/*
 * Pairs an Executor with an Android Handler as an AutoValue type; create returns them wrapped in a
 * CameraThreadConfig, which supplies both non-null getters.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.concurrent.Executor;

@AutoValue
public abstract class ExecutorHandler {

    @NonNull
    public abstract Executor getExecutor();

    @NonNull
    public abstract Handler getHandler();

    @NonNull
    public static ExecutorHandler create(@NonNull Executor executor, @NonNull Handler handler) {
        return new CameraThreadConfig(executor, handler);
    }
}
