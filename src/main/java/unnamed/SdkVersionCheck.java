package unnamed;

import android.os.Build;

import androidx.annotation.RestrictTo;

/**
 * Holds whether the device runs API level 27 or higher.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface SdkVersionCheck {
  /**
   * This is evaluated once when the interface is initialized, not on each access.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  boolean isAtLeastApi27 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
