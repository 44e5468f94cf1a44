/*
 * Callback receiving a loaded drawable, or a default drawable when loading fails.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public interface DrawableCallback {

	void onDrawableLoaded(@NonNull Drawable drawable);

    void onDrawableError(@NonNull Drawable defaultDrawable);
}
