/*
 * Stores an Android OutputConfiguration in an OutputConfigImpl holder, which becomes the base
 * class's config object, and reads the configuration, its surface and the physical camera id back
 * from that holder. The Object constructor accepts any value, which is why getOutputConfiguration
 * checks the type before casting.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

@RequiresApi(24)
public class SurfaceOutputConfig extends BaseOutputConfig {
   @RequiresApi(24)
   public static SurfaceOutputConfig fromOutputConfiguration(@NonNull OutputConfiguration configuration) {
      return new SurfaceOutputConfig(new SurfaceOutputConfig.OutputConfigImpl(configuration));
   }

   public SurfaceOutputConfig(@NonNull Object config) {
      super(config);
   }

   public SurfaceOutputConfig(@NonNull Surface surface) {
      this(new SurfaceOutputConfig.OutputConfigImpl(new OutputConfiguration(surface)));
   }

   @Override
   @Nullable
   public String getPhysicalCameraId() {
      // There is no type check here, so a config that is not an OutputConfigImpl throws
      // ClassCastException.
      return ((SurfaceOutputConfig.OutputConfigImpl)this.config).physicalCameraId;
   }

   @Override
   public Object getOutputConfiguration() {
      Preconditions2.checkArgument(this.config instanceof SurfaceOutputConfig.OutputConfigImpl);
      return ((SurfaceOutputConfig.OutputConfigImpl)this.config).outputConfiguration;
   }

   @Override
   @Nullable
   public Surface getSurface2() {
      return ((OutputConfiguration)this.getOutputConfiguration()).getSurface();
   }

   public static final class OutputConfigImpl {
      public final OutputConfiguration outputConfiguration;
      public boolean useReadoutTimestamp;
      @Nullable
      public String physicalCameraId;

      public OutputConfigImpl(@NonNull OutputConfiguration configuration) {
         this.outputConfiguration = configuration;
      }

      @Override
      public boolean equals(Object other) {
         boolean result;
         if (other instanceof SurfaceOutputConfig.OutputConfigImpl) {
            SurfaceOutputConfig.OutputConfigImpl otherImpl = (SurfaceOutputConfig.OutputConfigImpl)other;
            // Two holders are equal when the configuration, the readout timestamp flag and the
            // camera id all match; a null camera id equals only another null.
            if (Objects.equals(this.outputConfiguration, otherImpl.outputConfiguration) && this.useReadoutTimestamp == otherImpl.useReadoutTimestamp && Objects.equals(this.physicalCameraId, otherImpl.physicalCameraId)) {
               result = true;
               return result;
            }
         }

         result = false;
         return result;
      }

      @Override
      public int hashCode() {
         // (hash << 5) - hash equals hash * 31. Example with a configuration hash of 0, the
         // readout flag true and no camera id: 0 ^ 31 = 31, then 1 ^ 961 = 960, then 0 ^ 29760 =
         // 29760.
         int hash = this.outputConfiguration.hashCode() ^ 31;
         hash = (this.useReadoutTimestamp ? 1 : 0) ^ ((hash << 5) - hash);
         String cameraId = this.physicalCameraId;
         int cameraIdHash;
         if (cameraId == null) {
            cameraIdHash = 0;
         } else {
            cameraIdHash = cameraId.hashCode();
         }

         return cameraIdHash ^ ((hash << 5) - hash);
      }
   }
}
