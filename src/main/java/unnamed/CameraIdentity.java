package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraInfo;

public interface CameraIdentity extends CameraInfo {

    /**
     * Null when the lens facing is unknown. CameraIdFilter drops such cameras.
     */
    @Nullable
    Integer getLensFacing();

    @NonNull
    String getCameraId();
}
