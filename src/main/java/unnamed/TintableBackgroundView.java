/*
 * Contract for views that take a background tint list and blend mode, each settable to null and
 * read back through matching getters.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.Nullable;

public interface TintableBackgroundView {
    void setSupportBackgroundTintList(@Nullable ColorStateList colorStateList);

    @Nullable
    ColorStateList getSupportBackgroundTintList();

    void setSupportBackgroundTintMode(@Nullable PorterDuff.Mode mode);

    @Nullable
    PorterDuff.Mode getSupportBackgroundTintMode();
}
