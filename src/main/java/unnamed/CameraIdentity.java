package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraInfo;

public interface CameraIdentity extends CameraInfo {

    /**
     * CameraSelector.LENS_FACING_UNKNOWN when the lens facing is unknown. CameraIdFilter drops such cameras.
     */
    @Override
    int getLensFacing();

    @NonNull
    String getCameraId();
}
