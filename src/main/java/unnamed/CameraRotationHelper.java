package unnamed;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.utils.CameraOrientationUtil;

/**
 * Helper for applying a target rotation to a use case configuration.
 */
public final class CameraRotationHelper {

  /** Applies the given rotation to the given {@link UseCaseConfig.Builder}. */
  public static void applyRotation(@NonNull UseCaseConfig.Builder<?, ?, ?> builder, int rotation) {
    ImageOutputConfig currentConfig = (ImageOutputConfig) builder.getUseCaseConfig();
    // -1 stands for a rotation that is not set
    int oldRotation = currentConfig.getTargetRotation(-1);
    // Writes whenever the rotations differ or none was set, including when the new value is -1
    // itself.
    if (oldRotation == -1 || oldRotation != rotation) {
      ((ImageOutputConfig.Builder) builder).setTargetRotation(rotation);
    }

    // The size is adjusted only when a real rotation is replaced by a different real one.
    if (oldRotation != -1
        && rotation != -1
        && oldRotation != rotation) {
      // Example: 0° to 90° gives 90 % 180 = 90 and 1920x1080 becomes 1080x1920; 90° to 270° gives
      // 180 and the size is kept.
      int oldRotationDegrees = CameraOrientationUtil.surfaceRotationToDegrees(oldRotation);
      int newRotationDegrees = CameraOrientationUtil.surfaceRotationToDegrees(rotation);
      // A quarter turn swaps width and height of the configured size
      if (Math.abs(newRotationDegrees - oldRotationDegrees) % 180 == 90) {
        Size newCaptureConfigSize = currentConfig.getTargetResolution(null);
        if (newCaptureConfigSize != null) {
          ((ImageOutputConfig.Builder) builder).setTargetResolution(new Size(newCaptureConfigSize.getHeight(), newCaptureConfigSize.getWidth()));
        }
      }
    }
  }
}
