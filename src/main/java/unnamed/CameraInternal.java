/*
 * Contract for a camera that use cases attach to and detach from. It also carries a lifecycle
 * state enum, accessors for its control and info objects, and an asynchronous release.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.UseCase;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collection;

public interface CameraInternal extends ComponentProvider, UseCase.StateChangeCallback {
    void attachUseCases(@NonNull Collection<UseCase> useCases);

    void detachUseCases(@NonNull Collection<UseCase> useCases);

    /**
     * Only OPENING, OPEN, CLOSING and RELEASING are active; a camera waiting to open, closed or
     * released is not.
     */
    enum CameraState {
        PENDING_OPEN(false),
        OPENING(true),
        OPEN(true),
        CLOSING(true),
        CLOSED(false),
        RELEASING(true),
        RELEASED(false);

        public final boolean active;

        CameraState(boolean active) {
            this.active = active;
        }

        /**
         * Whether the camera counts as active in this state.
         */
        public boolean isActive() {
            return active;
        }
    }

    @NonNull
    CameraIdentity getCameraControl();

    @NonNull
    CaptureControl getCameraInfoInternal();

    @NonNull
    ListenableFuture<Void> release();
}
