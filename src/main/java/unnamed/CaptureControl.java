/*
 * Camera control contract that adds torch and zoom state, autofocus, flash mode, sensor bounds and
 * capture surfaces to focus metering. It also defines a focus listener and an exception type.
 * NO_OP implements every method without touching a camera.
 */
package unnamed;

import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.impl.CaptureConfig;

import java.util.List;

public interface CaptureControl extends FocusMeteringController {
    /**
     * Setters do nothing here, and getters return futures that are already complete, or empty
     * values, so callers never wait or get null.
     */
    public static final CaptureControl NO_OP = new CaptureControl() {
        @Override
        @NonNull
        public ListenableFuture<ScanInfo> getZoomState() {
            // Completes at once with an unknown ScanInfo, so code chaining on the future runs
            // immediately.
            return Futures.immediateFuture(ScanInfo.UnknownScanInfo.unknown());
        }

        @Override
        public void enableAutoFocus(boolean enabled, boolean monitoringRequested) {
        }

        @Override
        @NonNull
        public Rect getSensorRect() {
            // An empty Rect with all edges at zero, never null, so the @NonNull contract holds.
            return new Rect();
        }

        @Override
        @NonNull
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(@NonNull FocusMeteringAction meteringAction) {
            // Already-completed empty result; no focusing or metering takes place.
            return Futures.immediateFuture(FocusMeteringResult.emptyInstance());
        }

        @Override
        public void setSurfaces(@NonNull List<CaptureConfig> surfaces) {
        }

        @Override
        @NonNull
        public ListenableFuture<ScanInfo> getTorchState() {
            return Futures.immediateFuture(ScanInfo.UnknownScanInfo.unknown());
        }

        @Override
        public void setFlashMode(int flashMode) {
        }
    };

    @NonNull
    public abstract ListenableFuture<ScanInfo> getTorchState();

    @NonNull
    public abstract ListenableFuture<ScanInfo> getZoomState();

    public abstract void enableAutoFocus(boolean enabled, boolean monitoringRequested);

    @NonNull
    public abstract Rect getSensorRect();

    public abstract void setFlashMode(int flashMode);

    public abstract void setSurfaces(@NonNull List<CaptureConfig> surfaces);

    public interface FocusListener {
        void onError(@NonNull ErrorResult exception);

        void onResult(@NonNull List<CaptureConfig> changes);
    }

    public static final class FocusException extends Exception {
        public FocusException(@NonNull ErrorResult error) {
        }
    }
}
