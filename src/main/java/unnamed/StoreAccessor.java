package unnamed;

import androidx.annotation.NonNull;

/**
 * An accessor {@link FocusMeteringController} from {@link CameraInternal}.
 */
public final class StoreAccessor {

    @NonNull
    public static FocusMeteringController getStore(@NonNull CameraInternal camera) {
        // Returns the camera's getCameraInfoInternal() result on every call.
        return camera.getCameraInfoInternal();
    }
}
