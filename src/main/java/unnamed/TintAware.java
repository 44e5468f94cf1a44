/*
 * Declares three ways to tint an implementer: a single color int, a ColorStateList, or a
 * PorterDuff blending mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface TintAware {
    void setTint(@ColorInt int tintColor);

    void setTintList(ColorStateList tint);

    void setTintMode(PorterDuff.Mode tintMode);
}
