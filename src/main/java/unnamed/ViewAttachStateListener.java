package unnamed;

import android.view.View;

import androidx.annotation.RestrictTo;

/**
 * Interface for handling view attach and detach
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewAttachStateListener {
    /** Callback fired when view is attached to a window */
    void onViewAttachedToWindow(View v);

    /** Callback fired when view is detached from a window */
    void onViewDetachedFromWindow(View v);
}
