package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Contains helper methods for setting tint to drawable in graphic subpackage.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DrawableTintHelper {
  /**
   * Creates a filter for tinting given drawable.
   *
   * @param drawable    Drawable to tint.
   * @param tintList    Tint list for tinting drawable, if no custom tint list then tint
   *                    is unspecified.
   * @param tintMode    Mode of drawable tinting, if no custom tint mode then is unspecified.
   *
   * @return Filter used for modifying drawable to given tint, or null if tint list or mode is missing.
   */
  @Nullable
  public static PorterDuffColorFilter createTintFilter(Drawable drawable,
                                                       @Nullable ColorStateList tintList,
                                                       @Nullable PorterDuff.Mode tintMode) {
    PorterDuffColorFilter filter = null;
    // Both tint list and mode are required; otherwise the result is null.
    if (tintList != null && tintMode != null) {
      // Uses the drawable's current state, so the filter must be rebuilt when the state changes.
      // The default is 0, transparent, when no state matches.
      final int color = tintList.getColorForState(drawable.getState(), 0);
      filter = new PorterDuffColorFilter(color, tintMode);
    }
    return filter;
  }
}
