/*
 * Contract for views whose image tint can be read and set as a ColorStateList and a PorterDuff
 * mode, each of which may be null.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface SupportImageTintable {
    @Nullable
    ColorStateList getSupportImageTintList();

    @Nullable
    PorterDuff.Mode getSupportImageTintMode();

    void setSupportImageTintList(@Nullable ColorStateList tint);

    void setSupportImageTintMode(@Nullable PorterDuff.Mode tintMode);
}
