package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.Nullable;

/**
 * A compound button whose button drawable can be tinted.
 */
public interface TintableCompoundButton
{
	/**
	 * Applies a tint to the button drawable.
	 *
	 * @param tint the tint to apply, may be {@code null}
	 */
	void setSupportButtonTintList(@Nullable ColorStateList tint);

	/**
	 * Sets the blending mode used to apply the tint to the button drawable.
	 *
	 * @param tintMode the blending mode used to apply the tint, may be {@code null}
	 */
	void setSupportButtonTintMode(@Nullable PorterDuff.Mode tintMode);
}
