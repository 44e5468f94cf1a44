/*
 * Receives a touch event together with the item it resolved to, and returns a boolean.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public interface OnItemTouchListener<K> {
    boolean onItemTouch(@NonNull TouchRegionResolver.Item<K> item, @NonNull MotionEvent motionEvent);
}
