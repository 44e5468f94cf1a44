package unnamed;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.ImageOutputConfig;

/**
 * Helper for applying a target rotation to a use case configuration.
 */
public final class CameraRotationHelper {

  /** Applies the given rotation to the given {@link UseCaseSettings.Builder}. */
  public static void applyRotation(@NonNull UseCaseSettings.Builder<?, ?, ?> builder, int rotation) {
    ImageOutputConfig currentConfig = (ImageOutputConfig) builder.getCurrentConfig();
    // -1 stands for a rotation that is not set
    int oldRotation = currentConfig.C(-1);
    // Writes whenever the rotations differ or none was set, including when the new value is -1
    // itself.
    if (oldRotation == -1 || oldRotation != rotation) {
      ((ImageOutputConfig.Builder) builder).a(rotation);
    }

    // The size is adjusted only when a real rotation is replaced by a different real one.
    if (oldRotation != -1
        && rotation != -1
        && oldRotation != rotation) {
      // Example: 0° to 90° gives 90 % 180 = 90 and 1920x1080 becomes 1080x1920; 90° to 270° gives
      // 180 and the size is kept.
      int oldRotationDegrees = RotationConverter.toDegrees(oldRotation);
      int newRotationDegrees = RotationConverter.toDegrees(rotation);
      // A quarter turn swaps width and height of the configured size
      if (Math.abs(newRotationDegrees - oldRotationDegrees) % 180 == 90) {
        Size newCaptureConfigSize = currentConfig.y(null);
        if (newCaptureConfigSize != null) {
          ((ImageOutputConfig.Builder) builder).b(new Size(newCaptureConfigSize.getHeight(), newCaptureConfigSize.getWidth()));
        }
      }
    }
  }
}
