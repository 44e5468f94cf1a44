/*
 * Callback exposing a drawable with an enabled flag that callers read and set.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public interface DrawableToggle extends BaseCallback {

	boolean isEnabled();

	@NonNull
	Drawable getDrawable();

	void setEnabled(boolean enabled);
}
