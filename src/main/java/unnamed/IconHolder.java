package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.RestrictTo;

/**
 * Interface describing an object that holds & provides an icon.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface IconHolder
{
	/**
	 * getIcon is expected to return the drawable last set here.
	 */
	void setIcon(Drawable drawable);

	Drawable getIcon();
}
