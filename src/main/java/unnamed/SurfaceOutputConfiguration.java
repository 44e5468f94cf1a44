/*
 * Wraps a camera2 OutputConfiguration, available from API 26, in a holder that also carries a
 * nullable physical camera id, and passes that holder to the superclass as its config. Instances
 * come from a Surface, from an existing OutputConfiguration, or from a config object given
 * directly. The getters cast config back to OutputConfigHolder, so config must be one. Holders
 * compare and hash on both the configuration and the camera id.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

/**
 * Holds an {@link OutputConfiguration} together with an optional physical camera id.
 */
@RequiresApi(Build.VERSION_CODES.O)
public class SurfaceOutputConfiguration extends SurfaceOutputConfig {

  /**
   * The argument becomes the superclass config; anything other than an OutputConfigHolder fails
   * when the getters cast it.
   */
  public SurfaceOutputConfiguration(@NonNull Object objConfiguration) {
    super(objConfiguration);
  }

  /**
   * Creates SurfaceOutputConfiguration using an output OutputConfiguration
   */
  @RequiresApi(Build.VERSION_CODES.O)
  @NonNull
  public static SurfaceOutputConfiguration fromOutputConfiguration2(
      @NonNull OutputConfiguration outputConfiguration) {
    // The new holder has no physical camera id, so getPhysicalCameraId returns null.
    return new SurfaceOutputConfiguration(new OutputConfigHolder(outputConfiguration));
  }

  public static final class OutputConfigHolder {

    @NonNull
    public final OutputConfiguration outputConfiguration;
    @Nullable
    public String physicalCameraId;

    public OutputConfigHolder(@NonNull OutputConfiguration outputConfiguration) {
      this.outputConfiguration = outputConfiguration;
    }

    @Override
    public boolean equals(Object obj) {
      // instanceof is false for null, so equals(null) returns false.
      if (!(obj instanceof OutputConfigHolder)) {
        return false;
      }

      OutputConfigHolder otherHolder = (OutputConfigHolder) obj;
      return Objects.equals(this.outputConfiguration, otherHolder.outputConfiguration) &&
          Objects.equals(this.physicalCameraId, otherHolder.physicalCameraId);
    }

    @Override
    public int hashCode() {
      // Starts at 31, XORs in the configuration hash, then multiplies by 31 through (result << 5)
      // - result before XORing the id hash; with a configuration hash h and a null id the result
      // is (31 ^ h) * 31.
      int result = 31;
      result ^= this.outputConfiguration.hashCode();
      result = ((result << 5) - result) ^ (this.physicalCameraId == null ? 0 :
          this.physicalCameraId.hashCode());

      return result;
    }
  }

  /**
   * Create an instance {@link SurfaceOutputConfiguration} from the given surface.
   *
   * @param surface the surface to be used as output destination of the camera.
   */
  public SurfaceOutputConfiguration(@NonNull Surface surface) {
    // A configuration built from the surface alone, with no physical camera id.
    this(new OutputConfigHolder(new OutputConfiguration(surface)));

  }


  /**
   * {@inheritDoc}
   */
  @Nullable
  @Override
  public String getPhysicalCameraId() {
    // Unlike getOutputConfiguration, there is no type check before the cast.
    OutputConfigHolder holder = (OutputConfigHolder) this.config;
    return holder.physicalCameraId;
  }

  /**
   * {@inheritDoc}
   */
  @NonNull
  @Override
  public Object getOutputConfiguration() {
    // The type check runs before the cast.
    Preconditions2.checkArgument(config instanceof OutputConfigHolder);
    return ((OutputConfigHolder) config).outputConfiguration;
  }
}
