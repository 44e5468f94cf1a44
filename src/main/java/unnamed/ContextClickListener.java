package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * Callback for context clicks; implementations always receive a non-null MotionEvent.
 */
public interface ContextClickListener {

	/**
	 * Called when a context click input is performed on a view.
	 */
	boolean onContextClick(@NonNull MotionEvent event);

}
