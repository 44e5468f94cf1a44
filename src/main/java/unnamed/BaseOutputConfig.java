package unnamed;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An output configuration of a capture session over the platform object of an API level. The
 * subclass of that level reads the camera id, platform configuration and surface from it.
 */
public abstract class BaseOutputConfig {

    /** The level's parameter object the configuration wraps. */
    @NonNull
    public final Object config;

    public BaseOutputConfig(@NonNull Object config) {
        this.config = config;
    }

    @Nullable
    public abstract String getPhysicalCameraId();

    /** The platform output configuration. */
    public abstract Object getOutputConfiguration();

    @Nullable
    public abstract Surface getSurface2();
}
