/*
 * Immutable value pairing the Executor and Handler that an ExecutorHandler exposes. Both are
 * checked for null at construction, and equality, hashing and toString are all based on the pair.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class CameraThreadConfig extends ExecutorHandler {

    public final Executor cameraExecutor;

    public final Handler schedulerHandler;

    /**
     * The executor is checked first, so passing two nulls reports Null cameraExecutor.
     */
    public CameraThreadConfig(Executor executor, Handler handler) {
        if (executor == null) {
            throw new NullPointerException("Null cameraExecutor");
        }
        this.cameraExecutor = executor;
        if (handler == null) {
            throw new NullPointerException("Null schedulerHandler");
        }
        this.schedulerHandler = handler;
    }

    @Override
    @NonNull
    public Executor getExecutor() {
        return this.cameraExecutor;
    }

    @Override
    @NonNull
    public Handler getHandler() {
        return this.schedulerHandler;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any ExecutorHandler through its getters, so another subclass holding the same
        // executor and handler compares equal.
        if (obj instanceof ExecutorHandler) {
            ExecutorHandler executorHandler = (ExecutorHandler) obj;
            return this.cameraExecutor.equals(executorHandler.getExecutor()) && this.schedulerHandler.equals(executorHandler.getHandler());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With executor hash 1 and handler hash 2: 1 ^ 1000003 is 1000002, which is multiplied by
        // 1000003 (wrapping on int overflow) and then XORed with 2.
        return ((this.cameraExecutor.hashCode() ^ 1000003) * 1000003) ^ this.schedulerHandler.hashCode();
    }

    @Override
    public String toString() {
        return "CameraThreadConfig{cameraExecutor=" + this.cameraExecutor + ", schedulerHandler=" + this.schedulerHandler + "}";
    }
}
