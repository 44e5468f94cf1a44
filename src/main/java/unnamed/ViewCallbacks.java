package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Adds view attach and detach callbacks to DrawableCallback.
 */
public interface ViewCallbacks extends DrawableCallback {

	/**
	 * @param view attached view
	 */
	void onViewAttached(@NonNull View view);

	/**
	 * @param view detached view
	 */
	void onViewDetached(@NonNull View view);
}
