/*
 * Base class for up to four optional CaptureConfig icons; each getter returns null unless a
 * subclass overrides it, so callers must handle null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.camera.core.impl.CaptureConfig;

public abstract class IconSource {

  @Nullable
  public CaptureConfig getFirstIcon() {
    return null;
  }

  @Nullable
  public CaptureConfig getSecondIcon() {
    return null;
  }

  @Nullable
  public CaptureConfig getThirdIcon() {
    return null;
  }

  @Nullable
  public CaptureConfig getFourthIcon() {
    return null;
  }

}
