/*
 * Predicate that decides whether a given touch event is accepted.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public interface MotionEventFilter {
    boolean accept(@NonNull MotionEvent motionEvent);
}
