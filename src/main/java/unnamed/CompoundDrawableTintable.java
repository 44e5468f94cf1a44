/*
 * Lets a view accept a tint list and blend mode for its compound drawables; either may be null.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.Nullable;

public interface CompoundDrawableTintable {
  void setSupportCompoundDrawablesTintList(@Nullable ColorStateList tint);

  void setSupportCompoundDrawablesTintMode(@Nullable PorterDuff.Mode tintMode);
}
