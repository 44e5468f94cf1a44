/*
 * Wraps a camera2 OutputConfiguration behind the SurfaceOutputConfiguration base for API 28 and
 * later. Instances come from a Surface or, through wrap, from an existing configuration. The
 * stored object's type is checked only when getOutputConfiguration reads it, and this class
 * reports no physical camera id.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Implementation of {@link SurfaceOutputConfiguration} for API 28 and above.
 */
@RequiresApi(28)
public class SurfaceOutputConfig2 extends SurfaceOutputConfiguration {
    public SurfaceOutputConfig2(@NonNull Surface surface) {
        super(new OutputConfiguration(surface));
    }
    
    /**
     * Creates an instance of this class from an original {@link OutputConfiguration}
     * instance.
     */
    @RequiresApi(28)
    public static SurfaceOutputConfig2 wrap(@NonNull OutputConfiguration outputConfiguration) {
        // An OutputConfiguration is not a Surface, so this call resolves to the Object
        // constructor.
        return new SurfaceOutputConfig2(outputConfiguration);
    }
    
    @Override
    public Object getOutputConfiguration() {
        Preconditions2.checkArgument(config instanceof OutputConfiguration);
        return config;
    }
    
    public SurfaceOutputConfig2(@NonNull Object outputConfiguration) {
        super(outputConfiguration);
    }
    
    @Override
    @Nullable
    public String getPhysicalCameraId() {
        return null;
    }
}
